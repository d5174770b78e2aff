/*
 * File chooser filter that accepts directories and any file whose name ends, ignoring case, with
 * one of its registered extensions.
 */
package info.bix.tokai.bixpp.swing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {
	private String description = "";
	private List<String> extensions = new ArrayList<String>();

	public ExtensionFileFilter() {
	}

	public ExtensionFileFilter(String description, String extension) {
		this();
		setDescription(description);
		addExtension(extension);
	}

	public void addExtension(String extension) {
		if (extension == null) {
			throw new IllegalArgumentException("nullは指定できません。");
		}
		// Extensions are kept with a leading dot and in lower case, so CSV and .csv both become
		// .csv.
		if (!extension.startsWith(".")) {
			extension = "." + extension;
		}
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			// Directories always pass so the user can browse into them.
			return true;
		}
		// For example, Data.CSV becomes data.csv and matches .csv.
		String name = f.getName().toLowerCase();
		for (String extension : extensions) {
			if (name.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Holds the common settings of a camera source: the URL its image comes from, the directory and
 * file-name prefix for saved images, a date pattern and a file extension.
 */
package info.bix.tokai.bixpp.bixfrs;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CameraObject extends FieldServerObject
{
	private URL imageURL = null;

	private String saveDirectoryName = "";
	private String saveFileName = "";

	private String saveDateFormatPattern = "yyyy-MM-dd_HHmm";

	/**
	 * Kept in step with saveDateFormatPattern by the constructor and that field's setter, so the
	 * pattern should change only through the setter.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat();

	private String extention = "jpeg";

	public CameraObject()
	{
		try
		{
			imageURL = new URL("http:////");
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		dateFormat.applyPattern(saveDateFormatPattern);
	}

	public URL getImageURL()
	{
		return imageURL;
	}

	public void setImageURL(URL imageURL)
	{
		this.imageURL = imageURL;
	}

	public String getSaveDateFormatPattern()
	{
		return saveDateFormatPattern;
	}

	public String getSaveDirectoryName()
	{
		return saveDirectoryName;
	}

	public String getSaveFileName()
	{
		return saveFileName;
	}

	public void setSaveDateFormatPattern(String saveDateFormatPattern)
	{
		this.saveDateFormatPattern = saveDateFormatPattern;
		dateFormat.applyPattern(saveDateFormatPattern);
	}

	public void setSaveDirectoryName(String saveDirectoryName)
	{
		this.saveDirectoryName = saveDirectoryName;
	}

	public void setSaveFileName(String saveFileName)
	{
		this.saveFileName = saveFileName;
	}

	protected String getFormattedFileName(Date date)
	{
		// Joins the prefix and the formatted date with no separator or extension; with the default
		// pattern, prefix "cam" gives "cam", then year-month-day, an underscore, then hour and
		// minute.
		return saveFileName + dateFormat.format(date);
	}

	public String getExtention()
	{
		return extention;
	}

	public void setExtention(String extention)
	{
		this.extention = extention;
	}
}

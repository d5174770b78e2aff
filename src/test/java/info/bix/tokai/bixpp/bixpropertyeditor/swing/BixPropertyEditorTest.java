/*
 * Drives the property editor end to end by clicking its buttons and menu items, filling its text
 * fields and answering its dialogs, then reads the resulting document through
 * PropertyPanel.updateBIXpp. Every component access goes through onEdt, which runs a Callable with
 * invokeAndWait and returns its result. Clicks are queued with invokeLater so that a modal dialog
 * they open does not block the test thread. Dialogs.await then yields that dialog's component for
 * answer, chooseFile or editImage, and settle pumps the event queue afterwards so assertions see
 * the state that followed.
 */
package info.bix.tokai.bixpp.bixpropertyeditor.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Cultivation;
import info.bix.tokai.bixpp.binding.Plant;
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.recordconverter.Dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the editor's frame and its panels the way a user does. Modal dialogs are answered from
 * the test thread while the EDT waits in them.
 */
public class BixPropertyEditorTest {

	// the edit panel's text fields, in the order they are laid out
	private static final int NUMBER = 1, LINK_URI = 5, PLANT_NAME = 7, PLANT_ORIGIN = 8;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set in start on the EDT; each panel is the first component of its type found under the
	 * frame.
	 */
	private BixPropertyEditor editor;
	private PropertyPanel propertyPanel;
	private CultivationList list;
	private CultivationOwnPanel ownPanel;

	@Before
	public void start() throws Exception {
		// The frame is built and shown on the EDT, and the panels are looked up once there, so
		// every test works on these same instances.
		onEdt(new Callable<Object>() {
			public Object call() {
				editor = new BixPropertyEditor();
				editor.pack();
				editor.setVisible(true);
				propertyPanel = find(editor, PropertyPanel.class).get(0);
				list = find(editor, CultivationList.class).get(0);
				ownPanel = find(editor, CultivationOwnPanel.class).get(0);
				return null;
			}
		});
	}

	@After
	public void close() throws Exception {
		// Disposing on the EDT after each test keeps frames from piling up across tests.
		onEdt(new Callable<Object>() {
			public Object call() {
				editor.dispose();
				return null;
			}
		});
	}

	@Test
	public void openEditSaveAsNewAndReopen() throws Exception {
		File original = folder.newFile("original.xml");
		BIXppIO.write(document("tomato", "potato"), original);
		// Neither the folder sub nor an extension exists yet; the assertion below shows that
		// saving appends .xml and creates the folder.
		File saved = new File(folder.getRoot(), "sub/saved");

		press("開く");
		chooseFile(original);
		assertEquals(2, list.cultivationSize());
		press("追加");
		type(PLANT_NAME, "eggplant");
		type(NUMBER, "25");
		press("別名で保存");
		chooseFile(saved);
		assertTrue(new File(saved.getPath() + ".xml").exists());
		// 新規作成 asks for confirmation; YES empties the list and disables the edit panel because
		// nothing is selected.
		press("新規作成");
		answer(JOptionPane.YES_OPTION);
		assertEquals(0, list.cultivationSize());
		assertFalse(ownPanel.isEnabled());

		press("開く");
		chooseFile(new File(saved.getPath() + ".xml"));
		assertEquals(3, list.cultivationSize());
		// Entries are shown as name x number, so the 25 typed earlier appears as 25.0.
		assertEquals("eggplant x 25.0", list.getModel().getElementAt(2));
		assertEquals("potato", propertyPanel.updateBIXpp().getCultivation(1).getPlant().getName());

		// The about dialog is modal, so pressIn returns once the EDT is inside it; its first
		// button closes it.
		press("BixPropertyEditorについて(A)");
		Window about = (Window) Dialogs.await(AboutDialog.class);
		assertTrue(((Dialog) about).isModal());
		pressIn(about, 0);
		assertFalse(about.isShowing());
	}

	@Test
	public void addMoveAndDeleteCultivations() throws Exception {
		// A new entry is selected at the end (index 2) with the default name 植物名 and 10 plants;
		// two moves up take it to 0, one down to 1, and deleting it after YES leaves no selection
		// and the original two entries in their order.
		setDocument(document("tomato", "potato"));
		press("追加");
		assertEquals(2, list.getSelectedIndex());
		assertEquals("植物名", field(PLANT_NAME).getText());
		press("選択した栽培情報を上に移動");
		press("選択した栽培情報を上に移動");
		assertEquals(0, list.getSelectedIndex());
		press("選択した栽培情報を下に移動");
		assertEquals(1, list.getSelectedIndex());
		assertEquals("植物名 x 10.0", list.getModel().getElementAt(1));
		press("削除");
		answer(JOptionPane.YES_OPTION);

		assertEquals(-1, list.getSelectedIndex());
		assertEquals("", field(PLANT_NAME).getText());
		assertFalse(ownPanel.isEnabled());
		Cultivation[] result = propertyPanel.updateBIXpp().getCultivation();
		assertEquals(2, result.length);
		assertEquals("tomato", result[0].getPlant().getName());
		assertEquals("potato", result[1].getPlant().getName());
	}

	@Test
	public void editedFieldsReachTheDocumentWhenAnotherEntryIsSelected() throws Exception {
		// Field edits are written to the selected entry when another entry is selected, and a
		// number that does not parse leaves the old 10.0. The edits of the entry still selected
		// reach the result through updateBIXpp. The last assertion shows the edits change the very
		// BIXpp that was passed in.
		BIXpp bixpp = document("tomato", "potato");
		setDocument(bixpp);
		type(PLANT_ORIGIN, "Andes");
		type(NUMBER, "not a number");
		select(1);
		assertEquals("potato", field(PLANT_NAME).getText());
		type(LINK_URI, "http://localhost/potato");

		Cultivation[] result = propertyPanel.updateBIXpp().getCultivation();
		assertEquals("Andes", result[0].getPlant().getOrigin());
		assertEquals(10.0, result[0].getNumberOfPlant(), 0);
		assertEquals("http://localhost/potato", result[1].getLink().getURIString());
		assertNull(result[0].getLink());
		assertEquals("Andes", bixpp.getCultivation(0).getPlant().getOrigin());
	}

	@Test
	public void imagesByLinkAndEmbedded() throws Exception {
		setDocument(document("tomato", "potato"));
		File png = folder.newFile("leaf.png");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);

		// Button 0 edits the entry's own image as a file URI link, and button 1 edits the plant
		// image, embedded as Base64 read from the file, so entry 1 gets no image of its own.
		pressIn(ownPanel, 0);
		editImage("ファイルURI", "leaf", png.toURI().toString());
		select(1);
		pressIn(ownPanel, 1);
		editImage("Base64", "leaf", png.toURI().toString());

		Cultivation[] result = propertyPanel.updateBIXpp().getCultivation();
		assertEquals(png.toURI().toString(), result[0].getImage().getLink().getURIString());
		assertArrayEquals(Files.readAllBytes(png.toPath()),
				result[1].getPlant().getImage().getBase64Header().getBase64());
		assertNull(result[1].getImage());
	}

	// an image file that cannot be read shows an error and keeps the dialog open; the embedded data stays
	@Test
	public void unreadableImageFileShowsAnErrorAndKeepsTheEmbeddedData() throws Exception {
		setDocument(document("tomato"));
		File png = folder.newFile("leaf.png");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		pressIn(ownPanel, 1);
		editImage("Base64", "leaf", png.toURI().toString());

		// For both embedded formats, a missing file brings up a message that is acknowledged with
		// OK; the image dialog is then still open and is cancelled.
		for (String format : new String[] { "Base64", "Hex" }) {
			pressIn(ownPanel, 1);
			editImage(format, "leaf", new File(folder.getRoot(), "missing.png").toURI().toString());
			answer(JOptionPane.OK_OPTION);
			pressInDialog((Window) Dialogs.await(ImageEditDialog.class), "キャンセル");
		}
		assertArrayEquals(Files.readAllBytes(png.toPath()),
				propertyPanel.updateBIXpp().getCultivation(0).getPlant().getImage().getBase64Header().getBase64());
	}

	@Test
	public void emptiedListTakesANewEntryAndAnEmptySelectionSendsNull() throws Exception {
		// After the only entry is deleted, adding one selects index 0 and enables the panel again.
		// Clearing the selection disables the panel, and the typed name still reaches the
		// document.
		setDocument(document("tomato"));
		press("削除");
		answer(JOptionPane.YES_OPTION);
		press("追加");
		assertEquals(0, list.getSelectedIndex());
		assertTrue(ownPanel.isEnabled());
		type(PLANT_NAME, "leek");
		onEdt(new Callable<Object>() {
			public Object call() {
				list.clearSelection();
				return null;
			}
		});
		assertFalse(ownPanel.isEnabled());
		assertEquals("leek", propertyPanel.updateBIXpp().getCultivation(0).getPlant().getName());
	}

	/**
	 * Builds a document with one entry per name, each with 10 plants and no link or image; with no
	 * names it has no entries.
	 */
	private static BIXpp document(String... plantNames) {
		BIXpp bixpp = new BIXpp();
		for (String name : plantNames) {
			Cultivation cultivation = new Cultivation();
			cultivation.setNumberOfPlant(10);
			Plant plant = new Plant();
			plant.setName(name);
			cultivation.setPlant(plant);
			bixpp.addCultivation(cultivation);
		}
		return bixpp;
	}

	private void setDocument(final BIXpp bixpp) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				propertyPanel.setBIXpp(bixpp);
				return null;
			}
		});
	}

	private void select(final int index) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				list.setSelectedIndex(index);
				return null;
			}
		});
	}

	/**
	 * Counts every text field under the edit panel, nested ones included, in search order, which
	 * the index constants follow.
	 */
	private JTextField field(int index) {
		return find(ownPanel, JTextField.class).get(index);
	}

	private void type(final int index, final String text) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				field(index).setText(text);
				return null;
			}
		});
	}

	/**
	 * Clicks the button or menu item with this text or tool tip, later on the EDT, because it may
	 * open a modal dialog; then waits until the EDT has handled it or is inside that dialog.
	 */
	private void press(final String name) throws Exception {
		// Searching from the root pane includes the menu bar and the items of its menus; the first
		// match is clicked, and no match fails the test.
		for (final AbstractButton button : find(editor.getRootPane(), AbstractButton.class)) {
			if (name.equals(button.getText()) || name.equals(button.getToolTipText())) {
				click(button);
				return;
			}
		}
		throw new AssertionError("no button " + name);
	}

	private void pressIn(Container container, int index) throws Exception {
		// The index counts buttons in the depth-first order of find.
		click(find(container, AbstractButton.class).get(index));
	}

	private void click(final AbstractButton button) throws Exception {
		// invokeLater is used rather than onEdt because invokeAndWait would not return while a
		// modal dialog opened by the click stays open. doClick(0) skips the default pressed-state
		// pause. The empty onEdt that follows returns once the EDT has run the click or is
		// dispatching events inside the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick(0);
			}
		});
		onEdt(new Callable<Object>() {
			public Object call() {
				return null;
			}
		});
	}

	private void answer(final int option) throws Exception {
		final JOptionPane pane = (JOptionPane) Dialogs.await(JOptionPane.class);
		onEdt(new Callable<Object>() {
			public Object call() {
				// Setting a value on the JOptionPane hides its dialog, so the show call that
				// opened it returns; settle then waits for the code that follows it.
				pane.setValue(option);
				return null;
			}
		});
		settle();
	}

	private void chooseFile(final File file) throws Exception {
		final JFileChooser chooser = (JFileChooser) Dialogs.await(JFileChooser.class);
		onEdt(new Callable<Object>() {
			public Object call() {
				chooser.setSelectedFile(file);
				// approveSelection ends the chooser's show call with APPROVE_OPTION and this file.
				chooser.approveSelection();
				return null;
			}
		});
		settle();
	}

	private void editImage(final String format, final String name, final String uri) throws Exception {
		final Window dialog = (Window) Dialogs.await(ImageEditDialog.class);
		onEdt(new Callable<Object>() {
			public Object call() {
				for (AbstractButton button : find(dialog, AbstractButton.class)) {
					// Matching on contains lets a short format word pick the button whose text
					// includes it; the first text field then gets the name and the second the URI.
					if (button.getText().contains(format)) {
						button.setSelected(true);
					}
				}
				find(dialog, JTextField.class).get(0).setText(name);
				find(dialog, JTextField.class).get(1).setText(uri);
				return null;
			}
		});
		pressInDialog(dialog, "OK");
	}

	private void pressInDialog(Window dialog, String text) throws Exception {
		// Every button with this text is clicked, and settle runs even when none matched, so a
		// missing button does not fail here.
		for (AbstractButton button : find(dialog, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				click(button);
			}
		}
		settle();
	}

	/** Waits until the EDT has left the dialog just answered and handled what followed. */
	private void settle() throws Exception {
		// Each empty invokeAndWait returns only after the events queued before it have run, so
		// repeating it lets events queued by those events run too.
		for (int i = 0; i < 3; i++) {
			onEdt(new Callable<Object>() {
				public Object call() {
					return null;
				}
			});
		}
	}

	/**
	 * Depth-first search that adds a match before searching inside it. A JMenu's items sit in its
	 * popup menu, not among its children, so the popup is searched separately.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof JMenu) {
				found.addAll(find(((JMenu) child).getPopupMenu(), type));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		// A FutureTask catches what the Callable throws, and get rethrows it wrapped in an
		// ExecutionException, so assertion errors raised on the EDT still fail the test.
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}
}

/*
 * Checks direct-input items, meaning user-named numeric and event entries, from the dialog that
 * creates them, through the table model and table editor that take values per date, to the BIX-pp
 * file and config.xml after a restart. The helpers drive the Swing classes the way the panel and
 * the cell editor do, without showing any window.
 */
package info.bix.tokai.bixpp.bixfrs.directinput;

import static info.bix.tokai.bixpp.bixfrs.ControllerTest.field;
import static info.bix.tokai.bixpp.bixfrs.ControllerTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.ControllerTest;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeEvent;
import info.bix.tokai.bixpp.swing.DialogResult;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.io.File;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectInputTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Enters a value through the table model as the cell editor hands it over. */
	private void enter(DirectInputTableModel model, Date date, int row, boolean recorded, double value) {
		// The model shows the values of the date last passed to dateChanged.
		model.dateChanged(new DateChangeEvent(this, null, date));
		// A clone, as the cell editor hands over, so the model's own cell object is not changed
		// before setValueAt stores the new one.
		DirectInputData data = (DirectInputData) ((DirectInputData) model.getValueAt(row, 1)).clone();
		data.setRecorded(recorded);
		data.setValue(value);
		model.setValueAt(data, row, 1);
	}

	/** Fills in the dialog and adds the item on OK, as DirectInputPanel does. */
	private <T extends DirectInputItem> T add(Controller c, T item, String name, String unit) {
		DirectInputDialog dialog = new DirectInputDialog(null, item);
		field(dialog, "名前(N) :").setText(name);
		// Only numeric items get a unit typed in; event items are passed null.
		if (unit != null) {
			field(dialog, "単位(U) :").setText(unit);
		}
		find(dialog, AbstractButton.class, "OK").doClick();
		assertEquals(DialogResult.OK, dialog.getDialogResult());
		c.addDirectInputItem(item);
		return item;
	}

	@Test
	public void numericAndEventItemsTakeValuesForTwoDatesAndSurviveRestart() throws Exception {
		Controller c = ControllerTest.started(new File(folder.getRoot(), "bixpp.xml"));
		DataInputItem data = add(c, new DataInputItem(), "草丈", "cm");
		EventInputItem event = add(c, new EventInputItem(), "摘心", null);
		// Direct-input indexes are at least 10000 and differ from item to item.
		assertTrue(data.getIndex() >= 10000);
		assertNotEquals(data.getIndex(), event.getIndex());
		BIXppManager manager = c.getBixppManager();
		assertEquals("cm", ((DataItem) manager.getDefinitionItem(data.getIndex())).getUnit());
		assertEquals("摘心", manager.getDefinitionItem(event.getIndex()).getName());

		DirectInputTableModel model = new DirectInputTableModel();
		model.setController(c);
		Date day1 = DateUtils.addDays(c.getStart(), 1);
		Date day2 = DateUtils.addDays(c.getStart(), 2);
		// Row 0 is the numeric item and row 1 the event item, in the order they were added; column
		// 1 holds the value.
		enter(model, day1, 0, true, 12.5);
		enter(model, day2, 0, true, 14.0);
		// An event takes no number: marking it recorded for day 2 is what creates its item, while
		// day 1 stays empty.
		enter(model, day2, 1, true, 0);
		assertEquals(12.5, manager.getItem(day1, data.getIndex()).getValue(), 0);
		assertEquals(14.0, manager.getItem(day2, data.getIndex()).getValue(), 0);
		assertNull(manager.getItem(day1, event.getIndex()));
		assertNotNull(manager.getItem(day2, event.getIndex()));

		c.saveBIXpp();
		c.saveConfiguration();
		// A restart reads config.xml first and then opens the saved BIX-pp file.
		Controller again = new Controller();
		again.loadConfiguration();
		again.openBIXpp();
		DirectInputItem reloaded = again.getDirectInputItem(0);
		assertEquals(data.getIndex(), reloaded.getIndex());
		assertEquals(14.0, again.getBixppManager().getItem(day2, reloaded.getIndex()).getValue(), 0);
	}

	@Test
	public void textThatIsNoNumberKeepsTheCellEditing() throws Exception {
		Controller c = ControllerTest.started(new File(folder.getRoot(), "bixpp.xml"));
		DataInputItem data = add(c, new DataInputItem(), "草丈", "cm");
		DirectInputTable table = new DirectInputTable(c);
		Date day = DateUtils.addDays(c.getStart(), 1);
		table.dateChanged(new DateChangeEvent(this, null, day));
		table.editCellAt(0, 1);
		((JTextField) table.getEditorComponent()).setText("12,5cm");
		assertFalse(table.getCellEditor().stopCellEditing());
		assertTrue(table.isEditing());
		((JTextField) table.getEditorComponent()).setText("12.5");
		assertTrue(table.getCellEditor().stopCellEditing());
		// The accepted text is stored under the date last passed to the table.
		assertEquals(12.5, c.getBixppManager().getItem(day, data.getIndex()).getValue(), 0);
	}
}

package info.bix.tokai.bixpp.bixfrs.directinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.bixfrs.Controller;
import info.bix.tokai.bixpp.bixfrs.ControllerTest;
import info.bix.tokai.bixpp.bixfrs.event.DateChangeEvent;
import info.bix.tokai.bixpp.utility.BIXppManager;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectInputTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Enters a value through the table model as the cell editor hands it over. */
	private void enter(DirectInputTableModel model, Date date, int row, boolean recorded, double value) {
		model.dateChanged(new DateChangeEvent(this, null, date));
		DirectInputData data = (DirectInputData) ((DirectInputData) model.getValueAt(row, 1)).clone();
		data.setRecorded(recorded);
		data.setValue(value);
		model.setValueAt(data, row, 1);
	}

	@Test
	public void numericAndEventItemsTakeValuesForTwoDatesAndSurviveRestart() throws Exception {
		Controller c = ControllerTest.started(new File(folder.getRoot(), "bixpp.xml"));
		DataInputItem data = new DataInputItem();
		data.setName("草丈");
		data.setUnit("cm");
		EventInputItem event = new EventInputItem();
		event.setName("摘心");
		c.addDirectInputItem(data);
		c.addDirectInputItem(event);
		assertTrue(data.getIndex() >= 10000);
		assertNotEquals(data.getIndex(), event.getIndex());
		BIXppManager manager = c.getBixppManager();
		assertEquals("cm", ((DataItem) manager.getDefinitionItem(data.getIndex())).getUnit());
		assertEquals("摘心", manager.getDefinitionItem(event.getIndex()).getName());

		DirectInputTableModel model = new DirectInputTableModel();
		model.setController(c);
		Date day1 = DateUtils.addDays(c.getStart(), 1);
		Date day2 = DateUtils.addDays(c.getStart(), 2);
		enter(model, day1, 0, true, 12.5);
		enter(model, day2, 0, true, 14.0);
		enter(model, day2, 1, true, 0);
		assertEquals(12.5, manager.getItem(day1, data.getIndex()).getValue(), 0);
		assertEquals(14.0, manager.getItem(day2, data.getIndex()).getValue(), 0);
		assertNull(manager.getItem(day1, event.getIndex()));
		assertNotNull(manager.getItem(day2, event.getIndex()));

		c.saveBIXpp();
		c.saveConfiguration();
		Controller again = new Controller();
		again.loadConfiguration();
		again.openBIXpp();
		DirectInputItem reloaded = again.getDirectInputItem(0);
		assertEquals(data.getIndex(), reloaded.getIndex());
		assertEquals(14.0, again.getBixppManager().getItem(day2, reloaded.getIndex()).getValue(), 0);
	}
}

/*
 * Checks that BIXppManager keeps items in a BIXpp by day and by item index. It also covers
 * definitions, finding free indexes, dropping a record once its last item goes, moving items to a
 * new index, and placing a dated item on its calendar day in a fixed time zone.
 */
package info.bix.tokai.bixpp.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.Item;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class BIXppManagerTest {

	private static Item value(double v) {
		Item item = new Item();
		item.setValue(v);
		return item;
	}

	@Test
	public void itemsAndDefinitionsByDayAndIndex() {
		BIXpp bixpp = new BIXpp();
		BIXppManager manager = new BIXppManager(bixpp);
		DataItem temperature = new DataItem();
		temperature.setName("temperature");
		temperature.setUnit("C");
		manager.setDefinitionItem(3, temperature);
		// Index 3 is taken and 1 is free, so the event is defined at 1.
		manager.setDefinitionItem(manager.getEmptyIndex(1), new EventItem());

		manager.setItem(2, 3, value(21.5));
		manager.setItem(0, 3, value(18));
		// Setting day 2, index 3 again replaces 21.5, so record 2 keeps one item.
		manager.setItem(2, 3, value(22));
		manager.setItem(1, 1, new Item());

		assertSame(temperature, manager.getDefinitionItem(3));
		assertEquals(1, manager.getDefinitionItem(1).getIndex());
		assertTrue(manager.isEmptyIndex(2));
		assertEquals(2.0, manager.getLastDays(), 0);
		// One slot per day from 0 to the last day 2, so length 3, with null for day 1.
		Item[] byDay = manager.getItem(3);
		assertEquals(3, byDay.length);
		assertEquals(18.0, byDay[0].getValue(), 0);
		assertNull(byDay[1]);
		assertEquals(22.0, byDay[2].getValue(), 0);
		assertEquals(1, manager.getRecord(2).getItemCount());
		assertEquals(3, manager.getRecord(2).getItemByIndex(3).getIndex());
		// Record 0 is day 0, although day 2 was set first.
		assertEquals(0.0, bixpp.getRecordSet().getRecord(0).getDays(), 0);

		// Removing day 1's only item removes its record too.
		manager.setItem(1, 1, null);
		assertNull(manager.getRecord(1));
		assertTrue(manager.changeIndex(3, 7));
		assertEquals(22.0, manager.getRecord(2).getItemByIndex(7).getValue(), 0);
	}

	@Test
	public void itemsSetByDateLandOnTheirCalendarDay() {
		TimeZone zone = TimeZone.getDefault();
		// Berlin switches to summer time on 31 March 2024.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			BIXpp bixpp = new BIXpp();
			BIXppManager manager = new BIXppManager(bixpp);
			Calendar calendar = Calendar.getInstance();
			// a start with a time of day, and the change to summer time before the item's date
			calendar.set(2024, Calendar.MARCH, 30, 15, 0, 0);
			bixpp.setStart(calendar.getTime());
			calendar.set(2024, Calendar.APRIL, 1, 10, 0, 0);
			manager.setItem(calendar.getTime(), 1, value(5));

			// Only 1 day and 18 hours pass, but the count is in calendar days, so it is 2.
			assertEquals(2.0, bixpp.getRecordSet().getRecord(0).getDays(), 0);
			assertEquals(5.0, manager.getItem(calendar.getTime(), 1).getValue(), 0);
		} finally {
			// Restores the zone so later tests see the usual default.
			TimeZone.setDefault(zone);
		}
	}
}

package org.raltator.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SchedulerTest {

	/** The dates given, then null; notes whether next() was asked while a run was under way. */
	private static class ListSchedule implements Schedule {
		private final Iterator<Date> dates;
		volatile boolean running;
		volatile boolean askedDuringRun;

		ListSchedule(long... times) {
			List<Date> list = new ArrayList<Date>();
			for (long t : times) {
				list.add(new Date(t));
			}
			dates = list.iterator();
		}

		public synchronized Date next() {
			askedDuringRun |= running;
			return dates.hasNext() ? dates.next() : null;
		}
	}

	/** Records the planned time of each run; the runs listed in failing throw. */
	private static class RecordingTask extends SchedulerTask {
		final List<Long> planned = Collections.synchronizedList(new ArrayList<Long>());
		final CountDownLatch latch;
		final ListSchedule schedule;
		final List<Integer> failing;

		RecordingTask(ListSchedule schedule, int runs, Integer... failing) {
			this.schedule = schedule;
			this.latch = new CountDownLatch(runs);
			this.failing = Arrays.asList(failing);
		}

		@Override
		public void run() {
			schedule.running = true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
			planned.add(scheduledExecutionTime());
			schedule.running = false;
			latch.countDown();
			if (failing.contains(planned.size())) {
				throw new IllegalStateException("run " + planned.size());
			}
		}
	}

	@Test
	public void runsAtEachPlannedDateSkippingPastOnesUntilNull() throws Exception {
		long now = System.currentTimeMillis();
		ListSchedule schedule = new ListSchedule(now - 5000, now - 1000, now + 100, now + 200, now + 300);
		RecordingTask task = new RecordingTask(schedule, 3);
		Scheduler scheduler = new Scheduler();
		scheduler.schedule(task, schedule);

		assertTrue(task.latch.await(3, TimeUnit.SECONDS));
		Thread.sleep(200);
		assertEquals(Arrays.asList(now + 100, now + 200, now + 300), task.planned);
		assertFalse("next() is asked only after a run returns", schedule.askedDuringRun);
		scheduler.cancel();
	}

	@Test
	public void aRunThatThrowsDoesNotStopTheSchedule() throws Exception {
		long now = System.currentTimeMillis();
		ListSchedule schedule = new ListSchedule(now + 50, now + 800);
		RecordingTask task = new RecordingTask(schedule, 2, 1);
		new Scheduler().schedule(task, schedule);

		assertTrue(task.latch.await(3, TimeUnit.SECONDS));
		assertEquals(Arrays.asList(now + 50, now + 800), task.planned);
	}

	@Test
	public void cancelStopsFurtherRunsAndMayBeCalledTwice() throws Exception {
		long now = System.currentTimeMillis();
		ListSchedule schedule = new ListSchedule(now + 50, now + 400);
		RecordingTask task = new RecordingTask(schedule, 1);
		Scheduler scheduler = new Scheduler();
		scheduler.schedule(task, schedule);

		assertTrue(task.latch.await(3, TimeUnit.SECONDS));
		scheduler.cancel();
		scheduler.cancel();
		Thread.sleep(600);
		assertEquals(1, task.planned.size());
	}
}

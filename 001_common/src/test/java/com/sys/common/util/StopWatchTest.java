/*
 * Tests StopWatch's state rules. Reads or stop before start throw IllegalStateException, and so do
 * a second start or a finished-time read while running.
 */
package com.sys.common.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StopWatchTest {

	private static void illegal(Runnable step) {
		try {
			step.run();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void measuresBetweenStartAndStop() throws Exception {
		final StopWatch watch = new StopWatch();
		illegal(new Runnable() { public void run() { watch.getRunTime(); } });
		illegal(new Runnable() { public void run() { watch.stop(); } });
		illegal(new Runnable() { public void run() { watch.quickView(); } });
		watch.start();
		illegal(new Runnable() { public void run() { watch.start(); } });
		illegal(new Runnable() { public void run() { watch.getRunTimeInMillisecond(); } });
		Thread.sleep(20);
		// quickView reads the elapsed time while running, and after a 20 ms sleep it must be at
		// least 20.
		assertTrue(watch.quickViewInMillisecond() >= 20);
		// Text forms carry exactly two decimal places.
		assertTrue(watch.quickView().matches("\\d+\\.\\d\\d"));
		watch.stop();
		assertTrue(watch.getRunTimeInMillisecond() >= 20);
		assertTrue(watch.getRunTime().matches("\\d+\\.\\d\\d"));
		// A stopped watch can be started again.
		watch.start();
		watch.stop();
	}
}

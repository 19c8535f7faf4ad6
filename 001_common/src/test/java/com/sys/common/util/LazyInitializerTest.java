/*
 * Checks that LazyInitializer calls init only on the first get, never at construction, and returns
 * that same object from every later get.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LazyInitializerTest {

	@Test
	public void initialisesOnce() {
		final int[] calls = { 0 };
		LazyInitializer<Object> lazy = new LazyInitializer<Object>() {
			@Override
			public Object init() {
				calls[0]++;
				return new Object();
			}
		};
		assertEquals(0, calls[0]);
		assertSame(lazy.get(), lazy.get());
		assertEquals(1, calls[0]);
	}
}

/*
 * Checks CodeUtils.loop: three passes call the action with 0, 1 and 2 in order. A count of zero
 * must raise IllegalArgumentException, here with a null action.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CodeUtilsTest {

	@Test
	public void loopsTheGivenTimes() {
		final List<Integer> seen = new ArrayList<Integer>();
		CodeUtils.loop(3, new CodeUtils.Action() {
			public void doAction(int i) {
				seen.add(i);
			}
		});
		assertEquals(Arrays.asList(0, 1, 2), seen);
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsZeroTimes() {
		CodeUtils.loop(0, null);
	}
}

/*
 * Tests the MathUtils parity and power-of-two checks, and its bounded random draws.
 */
package com.sys.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MathUtilsTest {

	@Test
	public void testsNumbers() {
		// A negative odd number counts as odd.
		assertTrue(MathUtils.isOdd(-3));
		assertFalse(MathUtils.isOdd(4));
		assertTrue(MathUtils.isEven(0));
		assertFalse(MathUtils.isEven(7));
		assertTrue(MathUtils.isPowerOfTwo(64));
		assertFalse(MathUtils.isPowerOfTwo(56));
		// Zero is not a power of two, and neither is Long.MIN_VALUE, which has one set bit but is
		// negative.
		assertFalse(MathUtils.isPowerOfTwo(0));
		assertFalse(MathUtils.isPowerOfTwo(Long.MIN_VALUE));
	}

	@Test
	public void drawsWithinBounds() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			// random(3, 5) includes both ends, and 300 draws must hit 3 and 5; random(2) gives 0
			// or 1.
			int n = MathUtils.random(3, 5);
			assertTrue(n >= 3 && n <= 5);
			seen.add(n);
			int m = MathUtils.random(2);
			assertTrue(m == 0 || m == 1);
		}
		assertTrue(seen.contains(3) && seen.contains(5));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsEmptyRange() {
		// Equal bounds are rejected.
		MathUtils.random(5, 5);
	}
}

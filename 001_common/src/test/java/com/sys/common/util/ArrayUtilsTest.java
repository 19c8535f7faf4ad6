/*
 * Pins the behaviour of ArrayUtils and ArrayUtils_Ex: join over object arrays and every primitive
 * array type, and a SQL-style join that quotes each element. It also covers merge, which
 * concatenates in order and keeps the component type, in-place sort, and isEmpty. A null array or
 * separator given to join, or a null array to merge, must raise IllegalArgumentException.
 */
package com.sys.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sys.common.util.array.ArrayUtils_Ex;

import org.junit.Test;

public class ArrayUtilsTest {

	@Test
	public void joinsEveryArrayKind() {
		// A null element is written as the text null.
		assertEquals("a,null,c", ArrayUtils.join(new String[] { "a", null, "c" }, ","));
		// An empty array joins to the empty string.
		assertEquals("", ArrayUtils.join(new String[0], ","));
		assertEquals("1-2", ArrayUtils.join(new int[] { 1, 2 }, "-"));
		assertEquals("1-2", ArrayUtils.join(new long[] { 1, 2 }, "-"));
		// Floating values use Java's own text form, so 2 becomes 2.0.
		assertEquals("1.5-2.0", ArrayUtils.join(new float[] { 1.5f, 2 }, "-"));
		assertEquals("1.5-2.0", ArrayUtils.join(new double[] { 1.5, 2 }, "-"));
		assertEquals("1-2", ArrayUtils.join(new short[] { 1, 2 }, "-"));
		assertEquals("a-b", ArrayUtils.join(new char[] { 'a', 'b' }, "-"));
		assertEquals("-1-2", ArrayUtils.join(new byte[] { -1, 2 }, "-"));
		assertEquals("true-false", ArrayUtils.join(new boolean[] { true, false }, "-"));
		assertEquals("x|y", ArrayUtils_Ex.join(new String[] { "x", "y" }, "|"));
	}

	@Test
	public void joinsForSqlWithQuotesDoubled() {
		// Each element is wrapped in the quote, and a quote inside it is doubled: O'Neil becomes
		// 'O''Neil', and the lone quote character becomes four quotes.
		assertEquals("'a','O''Neil'", ArrayUtils.joinStringForSql(new String[] { "a", "O'Neil" }, "'", ","));
		assertEquals("'x',''''", ArrayUtils.joinCharacterForSql(new Character[] { 'x', '\'' }, "'", ","));
	}

	@Test(expected = IllegalArgumentException.class)
	public void joinRejectsNullArray() {
		ArrayUtils.join((int[]) null, ",");
	}

	@Test(expected = IllegalArgumentException.class)
	public void joinRejectsNullSeparator() {
		ArrayUtils_Ex.join(new String[0], null);
	}

	@Test
	public void mergesSortsAndChecks() {
		String[] merged = ArrayUtils.merge(new String[] { "b" }, new String[] { "c", "a" });
		assertArrayEquals(new String[] { "b", "c", "a" }, merged);
		// The merged array must be a real String[], not an Object[], so its element type comes
		// from the inputs.
		assertEquals(String[].class, merged.getClass());
		assertArrayEquals(new int[] { 1, 2, 3 }, ArrayUtils.merge(new int[] { 1 }, new int[] { 2, 3 }));
		assertArrayEquals(new long[] { 1, 2 }, ArrayUtils.merge(new long[] { 1 }, new long[] { 2 }));
		assertArrayEquals(new float[] { 1, 2 }, ArrayUtils.merge(new float[] { 1 }, new float[] { 2 }), 0);
		assertArrayEquals(new double[] { 1, 2 }, ArrayUtils.merge(new double[] { 1 }, new double[] { 2 }), 0);
		assertArrayEquals(new short[] { 1, 2 }, ArrayUtils.merge(new short[] { 1 }, new short[] { 2 }));
		assertArrayEquals(new char[] { 'a', 'b' }, ArrayUtils.merge(new char[] { 'a' }, new char[] { 'b' }));
		assertArrayEquals(new byte[] { 1, 2 }, ArrayUtils.merge(new byte[] { 1 }, new byte[] { 2 }));
		assertTrue(ArrayUtils.merge(new boolean[] { false }, new boolean[] { true })[1]);
		// sort returns the very array it sorted in place, which is why merged itself reads a, b, c
		// afterwards.
		assertSame(merged, ArrayUtils.sort(merged));
		assertArrayEquals(new String[] { "a", "b", "c" }, merged);
		Integer[] numbers = { 3, 1, 2 };
		assertEquals("1,2,3", ArrayUtils.sortAndJoin(numbers, ","));
		// sortAndJoin also sorts its argument in place: numbers starts as 3, 1, 2 and afterwards
		// begins with 1.
		assertEquals(Integer.valueOf(1), numbers[0]);
		assertTrue(ArrayUtils.isEmpty(new String[0]));
		// isEmpty treats null like a zero-length array.
		assertTrue(ArrayUtils.isEmpty(null));
		assertFalse(ArrayUtils.isEmpty(numbers));
	}

	@Test(expected = IllegalArgumentException.class)
	public void mergeRejectsNullMember() {
		ArrayUtils.merge(new int[] { 1 }, null);
	}
}

/*
 * Checks OctalUtils conversions; toBinary takes an int or a string, and the digit 8 is rejected as
 * outside base eight.
 */
package com.sys.common.util.conver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OctalUtilsTest {

	@Test
	public void convertsOctal() {
		assertEquals("111", OctalUtils.toBinary(7));
		assertEquals(Long.valueOf(8), OctalUtils.toDecimal("10"));
		assertEquals("1ff", OctalUtils.toHex("777"));
	}

	@Test(expected = NumberFormatException.class)
	public void rejectsDigitsOutsideBase() {
		OctalUtils.toBinary("8");
	}
}

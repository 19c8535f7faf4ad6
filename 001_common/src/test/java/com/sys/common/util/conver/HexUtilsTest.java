/*
 * Checks HexUtils conversions to binary, octal and decimal, which accept either letter case and
 * reject a digit beyond f.
 */
package com.sys.common.util.conver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexUtilsTest {

	@Test
	public void convertsHex() {
		assertEquals("1111", HexUtils.toBinary("f"));
		assertEquals("377", HexUtils.toOctal("FF"));
		assertEquals(Long.valueOf(255), HexUtils.toDecimal("ff"));
	}

	@Test(expected = NumberFormatException.class)
	public void rejectsDigitsOutsideBase() {
		HexUtils.toDecimal("g");
	}
}

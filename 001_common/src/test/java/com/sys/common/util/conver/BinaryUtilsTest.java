/*
 * Checks BinaryUtils conversions from binary to octal, decimal and hex, and the inputs they
 * reject.
 */
package com.sys.common.util.conver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BinaryUtilsTest {

	@Test
	public void convertsBinary() {
		// Binary 1111 is 15, which is 17 in octal; toDecimal takes the digits as an int.
		assertEquals("17", BinaryUtils.toOctal("1111"));
		assertEquals(Long.valueOf(15), BinaryUtils.toDecimal(1111));
		assertEquals("ff", BinaryUtils.toHex("11111111"));
		assertEquals("a3", BinaryUtils.binaryString2HexString("10100011"));
	}

	@Test(expected = NumberFormatException.class)
	public void rejectsDigitsOutsideBase() {
		BinaryUtils.toHex("102");
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsPartialBytes() {
		// Four bits, less than one byte, make binaryString2HexString throw.
		BinaryUtils.binaryString2HexString("1010");
	}
}

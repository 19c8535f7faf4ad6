/*
 * Checks DecimalUtils conversions; a negative value keeps a leading minus sign, not a
 * two's-complement form.
 */
package com.sys.common.util.conver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalUtilsTest {

	@Test
	public void convertsDecimal() {
		assertEquals("1010", DecimalUtils.toBinary(10));
		assertEquals("12", DecimalUtils.toOctal("10"));
		assertEquals("ff", DecimalUtils.toHex(255L));
		assertEquals("-1010", DecimalUtils.toBinary(-10));
	}
}

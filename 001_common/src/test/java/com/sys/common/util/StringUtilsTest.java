/*
 * Checks the blank test and the ENC(...) marker helpers of StringUtils, and the inputs that make
 * them throw IllegalArgumentException.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void checksBlankness() {
		assertTrue(StringUtils.isBlank(null));
		assertTrue(StringUtils.isBlank(" \t\n"));
		assertFalse(StringUtils.isBlank(" a"));
		assertTrue(StringUtils.isNotBlank("a"));
	}

	@Test
	public void marksEnc() {
		// Text counts as marked only when it both starts with "ENC(" and ends with ")"; each false
		// case lacks one end, and the empty body "ENC()" still counts.
		assertTrue(StringUtils.checkENC("ENC(abc)"));
		assertTrue(StringUtils.checkENC("ENC()"));
		assertFalse(StringUtils.checkENC("abc)"));
		assertFalse(StringUtils.checkENC("ENC(abc"));
		assertEquals("ENC(abc)", StringUtils.addENC("abc"));
		assertEquals("abc", StringUtils.delENC("ENC(abc)"));
		assertEquals("", StringUtils.delENC("ENC()"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void delEncRejectsUnmarkedText() {
		StringUtils.delENC("abc)");
	}

	@Test(expected = IllegalArgumentException.class)
	public void checkEncRejectsBlank() {
		// Blank input throws instead of being answered with false.
		StringUtils.checkENC(" ");
	}
}

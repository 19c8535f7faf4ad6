/*
 * Checks Assert: each check passes quietly on good input and otherwise throws
 * IllegalArgumentException carrying the given message, or a fixed default text when none is given.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

public class AssertTest {

	/**
	 * Small callback type, so each failing call can be written as an anonymous class and run
	 * inside fails.
	 */
	private interface Check {
		void run();
	}

	/**
	 * Requires the check to throw IllegalArgumentException with exactly this message. A normal
	 * return fails the test, and any other exception type escapes and errors the test.
	 */
	private static void fails(String message, Check check) {
		try {
			check.run();
			fail(message);
		} catch (IllegalArgumentException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void passesGoodValues() {
		Assert.notNull("x");
		Assert.notEmpty(Collections.singletonList(1), "m");
		Assert.notEmpty(Collections.singletonMap(1, 1), "m");
		// hasLength accepts text that is only spaces, while isNotBlank needs a non-whitespace
		// character; compare the d and e cases below.
		Assert.hasLength("  ", "m");
		Assert.isNotBlank(" a ", "m");
		// A one-element array passes even though its element is zero.
		Assert.notEmpty(new int[1], "m");
		Assert.isTrue(true, "m");
		Assert.isNotTrue(false, "m");
	}

	@Test
	public void throwsWithTheGivenMessage() {
		// notNull without a message uses this default text.
		fails("参数不能为空!", new Check() { public void run() { Assert.notNull(null); } });
		fails("a", new Check() { public void run() { Assert.notNull(null, "a"); } });
		fails("b", new Check() { public void run() { Assert.notEmpty(Collections.emptyList(), "b"); } });
		fails("c", new Check() { public void run() { Assert.notEmpty(Collections.emptyMap(), "c"); } });
		fails("d", new Check() { public void run() { Assert.hasLength("", "d"); } });
		fails("e", new Check() { public void run() { Assert.isNotBlank(" \t\n", "e"); } });
		fails("f", new Check() { public void run() { Assert.notEmpty(new String[0], "f"); } });
		// A null primitive array fails notEmpty the same way an empty one does.
		fails("g", new Check() { public void run() { Assert.notEmpty((long[]) null, "g"); } });
		fails("h", new Check() { public void run() { Assert.notEmpty(new double[0], "h"); } });
		fails("i", new Check() { public void run() { Assert.notEmpty(new float[0], "i"); } });
		fails("j", new Check() { public void run() { Assert.notEmpty(new short[0], "j"); } });
		fails("k", new Check() { public void run() { Assert.notEmpty(new char[0], "k"); } });
		fails("l", new Check() { public void run() { Assert.notEmpty(new byte[0], "l"); } });
		fails("m", new Check() { public void run() { Assert.notEmpty(new boolean[0], "m"); } });
		fails("n", new Check() { public void run() { Assert.isTrue(false, "n"); } });
		fails("o", new Check() { public void run() { Assert.isNotTrue(true, "o"); } });
	}
}

/*
 * Checks PatternUtils.capture, which searches the text and maps the given names, in order, to the
 * pattern's groups.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class PatternUtilsTest {

	@Test
	public void capturesGroupsByName() {
		// Three groups but four names: d is left out, and the unmatched optional group c maps to
		// null.
		Map<String, String> map = PatternUtils.capture("(\\d+)-(\\d+)(x)?", "id 12-34", "a", "b", "c", "d");
		assertEquals("12", map.get("a"));
		assertEquals("34", map.get("b"));
		assertTrue(map.containsKey("c"));
		assertNull(map.get("c"));
		assertEquals(3, map.size());
		assertEquals(1, PatternUtils.capture("(\\d+)-(\\d+)", "12-34", "a").size());
		assertTrue(PatternUtils.capture("(\\d+)", "none", "a").isEmpty());
		// An invalid pattern yields an empty map, not an exception.
		assertTrue(PatternUtils.capture("(", "x").isEmpty());
	}
}

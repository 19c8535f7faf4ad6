/*
 * Checks that ReflectUtils.reflectFieldAndValue maps field names of an object to their values,
 * with null for a field never set.
 */
package com.sys.common.util.reflect;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ReflectUtilsTest {

	static class Parent {
		int inherited = 1;
	}

	static class Child extends Parent {
		private String name = "n";
		private Integer count;
	}

	@Test
	public void mapsDeclaredFieldsToValues() {
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("name", "n");
		expected.put("count", null);
		Map<String, Object> actual = ReflectUtils.reflectFieldAndValue(new Child());
		// Only the expected keys are kept, so whether inherited fields appear is not checked.
		actual.keySet().retainAll(expected.keySet()); // drop compiler-made fields such as this$0
		assertEquals(expected, actual);
	}
}

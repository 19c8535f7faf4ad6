/*
 * Tests ReflectionUtils against private members of two nested classes. It covers field get and
 * set, including a field declared in the superclass, field types, constructors, and instance and
 * static methods with and without return values. Each failing case expects a specific exception
 * type.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ReflectionUtilsTest {

	/**
	 * Base holds a private field, so lookups through a Target instance must also search the
	 * superclass.
	 */
	static class Base {
		private String inherited = "base";
	}

	static class Target extends Base {
		private int count;
		static String last;

		private Target() {
		}

		private Target(int count) {
			this.count = count;
		}

		private int add(int a, Integer b) {
			return count + a + b;
		}

		private void bump() {
			count++;
		}

		private static String echo(String text) {
			return text;
		}

		private static void mark() {
			last = "marked";
		}

		private void fail() {
			throw new UnsupportedOperationException();
		}
	}

	@Test
	public void readsAndWritesFields() throws Exception {
		Target target = ReflectionUtils.invokeConstructor(Target.class, new Object[] { 2 }, new Class<?>[] { int.class });
		// The int field comes back boxed as Integer.
		assertEquals(Integer.valueOf(2), ReflectionUtils.getDeclaredFieldValue(target, "count", Integer.class));
		ReflectionUtils.setDeclaredFieldValue(target, "inherited", "child");
		assertEquals("child", ReflectionUtils.getDeclaredFieldValue(target, "inherited", String.class));
		assertEquals(int.class, ReflectionUtils.getFieldType(target, "count"));
		// getFieldTypeFromClass looks only at the given class: Base finds inherited, while Target
		// throws IllegalStateException below, even though hasField sees the field through Target.
		assertEquals(String.class, ReflectionUtils.getFieldTypeFromClass(Base.class, "inherited"));
		assertTrue(ReflectionUtils.hasField(Target.class, "inherited"));
		assertFalse(ReflectionUtils.hasField(Target.class, "missing"));
		try {
			ReflectionUtils.getDeclaredFieldValue(target, "missing", Object.class);
			fail();
		} catch (NoSuchFieldException expected) {
		}
		try {
			ReflectionUtils.getFieldTypeFromClass(Target.class, "inherited");
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void invokesMethodsAndConstructors() throws Exception {
		Target target = ReflectionUtils.invokeConstructor(Target.class);
		// count 0 + 2 + 3 = 5; the parameter types given match the declaration, int then Integer.
		assertEquals(Integer.valueOf(5), ReflectionUtils.invokeMethod(target, "add", Integer.class, new Object[] { 2, 3 },
				new Class<?>[] { int.class, Integer.class }));
		ReflectionUtils.invokeVoidMethod(target, "bump");
		assertEquals(Integer.valueOf(1), ReflectionUtils.getDeclaredFieldValue(target, "count", Integer.class));
		assertEquals("hi", ReflectionUtils.invokeStaticMethod(Target.class, "echo", String.class, new Object[] { "hi" },
				new Class<?>[] { String.class }));
		ReflectionUtils.invokeVoidStaticMethod(Target.class, "mark");
		assertEquals("marked", Target.last);
		// A void method called through invokeMethod returns null.
		assertNull(ReflectionUtils.invokeMethod(target, "bump", Void.class));
		try {
			// bump is an instance method, so the static lookup reports it as missing.
			ReflectionUtils.invokeStaticMethod(Target.class, "bump", Void.class);
			fail();
		} catch (NoSuchMethodException expected) {
		}
		try {
			ReflectionUtils.invokeMethod(target, "fail", Void.class);
			fail();
		} catch (IllegalStateException e) {
			// The thrown exception is wrapped twice: the IllegalStateException's cause has the
			// method's own exception as its cause.
			assertEquals(UnsupportedOperationException.class, e.getCause().getCause().getClass());
		}
		try {
			// Null arguments together with a null entry among the parameter types raise
			// IllegalArgumentException.
			ReflectionUtils.invokeMethod(target, "add", Integer.class, null, new Class<?>[] { int.class, null });
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// No constructor takes a String, and that surfaces as IllegalStateException.
			ReflectionUtils.invokeConstructor(Target.class, new Object[] { "x" }, new Class<?>[] { String.class });
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}

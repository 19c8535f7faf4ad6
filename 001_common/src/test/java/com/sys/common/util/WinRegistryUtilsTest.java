/*
 * Checks that loading WinRegistryUtils fails in its static initializer on a non-Windows system,
 * with a message that names the current os.name.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import org.junit.Test;

public class WinRegistryUtilsTest {

	@Test
	public void refusesToLoadOffWindows() throws Exception {
		String os = System.getProperty("os.name");
		// Skipped, not failed, on Windows.
		assumeFalse(os.startsWith("Windows"));
		try {
			Class.forName("com.sys.common.util.WinRegistryUtils");
			org.junit.Assert.fail();
		} catch (ExceptionInInitializerError e) {
			assertEquals("注册表工具类WinRegistryUtils不支持当前操作系统[" + os + "]!", e.getCause().getMessage());
		}
	}
}

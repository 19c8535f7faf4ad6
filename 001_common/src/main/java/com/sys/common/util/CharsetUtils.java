/*
 * Holds a shared UTF-8 Charset constant; the class cannot be instantiated.
 */
package com.sys.common.util;

import java.nio.charset.Charset;

/**
 * 工具集： 字符集常量
 * 
 */
public class CharsetUtils {

	/** UTF-8字符集 */
	public static final Charset UTF_8 = Charset.forName("UTF-8");

	private CharsetUtils() {
	}
}

/*
 * Runs a callback a set number of times, handing each call its zero-based index; times must be
 * positive.
 */
package com.sys.common.util;

/**
 * 工具集： 代码处理工具类
 * 
 */
public class CodeUtils {

	/**
	 * 循环
	 */
	public static void loop(final int times, final Action action) {
		
		Assert.isTrue(times > 0, "执行次数必须大于0");
		
		for (int i = 0; i < times; i++) {
			action.doAction(i);
		}
	}

	public interface Action {
		public void doAction(final int i);
	}

	private CodeUtils() {	}
}

/*
 * Argument checks that throw IllegalArgumentException with the caller's message when a condition
 * fails, and return silently otherwise. They cover null references, empty collections, maps and
 * arrays of each type, empty or blank strings, and boolean conditions; the other utilities here
 * call them on entry, so bad input fails before any work is done.
 */
package com.sys.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 工具集： 断言
 * 
 */
public final class Assert {
	
	/**
	 * Shortcut for notNull with a fixed generic message, for callers that need no text of their
	 * own.
	 */
	public static void notNull(Object object) {
		notNull(object, "参数不能为空!");
	} 
	
	/**
	 * 非空判断
	 * 
	 * @param object 检测对象，不为null时方法将直接返回，否者抛出异常
	 * @param message 抛出异常时携带的提示信息
	 * @throws IllegalArgumentException 通过的对象为null
	 */
	public static void notNull(Object object, String message) {
		if(object == null) {
			throw new IllegalArgumentException(message);
		}
	} 

	/**
	 * 集合检测
	 * 
	 * @param collection 检测集合
	 * @param message 抛出异常时的提示信息
	 * @throws IllegalArgumentException 当集合为null或者size为0是时抛出异常
	 */
	public static void notEmpty(Collection<?> collection, String message) {
		if(collection == null || collection.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}
	
	/**
	 * Map检测
	 * 
	 * @param map Map集合
	 * @param message 抛出异常时的提示信息
	 * @throws IllegalArgumentException 当Map为null或者size为0是时抛出异常
	 */
	public static void notEmpty(Map <?, ?> map, String message) {
		if(map == null || map.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * 字符串长度检测
	 * 
	 * @param str 需要检测的字符串
	 * @param message 对应检测字符串的提示信息
	 */
	public static void hasLength(String str, String message) {
		// Only null and "" fail; "  " has length 2 and passes, unlike isNotBlank.
		if(str == null || str.length() == 0) {
			throw new IllegalArgumentException(message);
		} 
	}
	
	/**
	 * 字符串长度(除去前后空白字符后)检测
	 * 
	 * @param str 需要检测的字符串
	 * @param message 对应检测字符串的提示信息
	 */
	public static void isNotBlank(String str, String message) {
		// trim drops leading and trailing characters up to U+0020, so "  " and "\t" fail while " a
		// " passes.
		if(str == null || str.trim().length() == 0) {
			throw new IllegalArgumentException(message);
		} 
	}

	/**
	 * Object array overload: null or length 0 fails. The overloads below repeat the same test for
	 * each primitive array type, since a T[] parameter cannot accept int[] and the like.
	 */
	public static <T> void notEmpty(T[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(int[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(long[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(float[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(double[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(short[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(char[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(byte[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEmpty(boolean[] array, String message) {
		if(array == null || array.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}
	
	/**
	 * 逻辑值判断
	 * 
	 * @param expression 检测值为true时方法将直接返回，否者抛出异常
	 * @param message 抛出异常时携带的提示信息
	 * @throws IllegalArgumentException 检测值为false
	 */
	public static void isTrue(boolean expression, String message) {
		if(!expression) {
			throw new IllegalArgumentException(message);
		}
	} 
	
	/**
	 * 逻辑值判断
	 * 
	 * @param expression 检测值为false时方法将直接返回，否者抛出异常
	 * @param message 抛出异常时携带的提示信息
	 * @throws IllegalArgumentException 检测值为true
	 */
	public static void isNotTrue(boolean expression, String message) {
		// Mirror of isTrue: returns only when the expression is false.
		if(expression) {
			throw new IllegalArgumentException(message);
		}
	}
	

	/**
	 * No instances; every check is static.
	 */
	private Assert() {	}
}

/*
 * Parses String.valueOf(obj) as a base-10 long and prints it in another radix. For example, 10
 * gives "1010", "12" and "a".
 */
package com.sys.common.util.conver;

/**
 *	十进制转换
 */
public class DecimalUtils {
	
	/**
	 * 十进制转二进制
	 */
	public static Object toBinary(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 10), 2);
	}
	
	/**
	 * 十进制转八进制
	 */
	public static Object toOctal(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 10), 8);
	}
	
	/**
	 * 十进制转十六进制
	 */
	public static Object toHex(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 10), 16);
	}
}

/*
 * Parses String.valueOf(obj) as a base-16 long. For example, "ff" gives "11111111", "377" and 255,
 * with lowercase output.
 */
package com.sys.common.util.conver;

/**
 *	十六进制转换
 */
public class HexUtils {
	
	/**
	 * 十六进制转二进制
	 * f == 1111
	 */
	public static Object toBinary(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 16), 2);
	}
	
	/**
	 * 十六进制转八进制
	 */
	public static Object toOctal(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 16), 8);
	}
	
	/**
	 * 十六进制转十进制
	 */
	public static Object toDecimal(Object obj){
		return Long.valueOf(String.valueOf(obj), 16);
	}	
	
	//屏蔽构造方法
	private HexUtils(){};
}

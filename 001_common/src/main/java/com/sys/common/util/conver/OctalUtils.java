/*
 * Parses String.valueOf(obj) as a base-8 long. For example, "17" gives "1111", 15 and "f"; a digit
 * 8 or 9 throws NumberFormatException.
 */
package com.sys.common.util.conver;

/**
 * 八进制转换
 */
public class OctalUtils {

	
	
	
	/**
	 * 八进制转二进制
	 */
	public static Object toBinary(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 8), 2);
	}
	
	
	/**
	 * 八进制转十进制
	 */
	public static Object toDecimal(Object obj){
		return Long.valueOf(String.valueOf(obj), 8);
	}
	
	/**
	 * 八进制转十六进制
	 */
	public static Object toHex(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 8), 16);
	}
	
	
	
	
	//屏蔽构造方法 
	private OctalUtils(){};
	
}

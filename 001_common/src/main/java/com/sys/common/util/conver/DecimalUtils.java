package com.sys.common.util.conver;

/**
 *	十进制转换
 */
public class DecimalUtils {
	
	/**
	 * 十进制转二进制
	 */
	public Object toBinary(Object obj){
		return null;
	}
	
	/**
	 * 十进制转八进制
	 */
	public Object toOctal(Object obj){
		return null;
	}
	
	/**
	 * 十进制转十六进制
	 */
	public Object toHex(Object obj){
		return null;
	}
}

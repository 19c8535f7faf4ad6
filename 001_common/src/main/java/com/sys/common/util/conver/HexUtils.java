package com.sys.common.util.conver;

/**
 *	十六进制转换
 */
public class HexUtils {
	
	/**
	 * 十六进制转二进制
	 * f == 1111
	 */
	public Object toBinary(Object obj){
		return null;
	}
	
	public Object toHex(Object obj){
		return null;
	}
	
	/**
	 * 十六进制转十进制
	 */
	public Object toDecimal(Object obj){
		return null;
	}	
	
	//屏蔽构造方法
	private HexUtils(){};
}

package com.sys.common.util.conver;

/**
 * 八进制转换
 */
public class OctalUtils {

	
	
	
	/**
	 * 八进制转二进制
	 */
	public Object toBinary(Object obj){
		return null;
	}
	
	
	/**
	 * 八进制转十进制
	 */
	public Object toDecimal(Object obj){
		return null;
	}
	
	/**
	 * 八进制转十六进制
	 */
	public Object toHex(Object obj){
		return null;
	}
	
	
	
	
	//屏蔽构造方法 
	private OctalUtils(){};
	
}

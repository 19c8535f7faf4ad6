/*
 * Converts a base-2 string, or any object's String.valueOf form, to octal, decimal or hex by
 * parsing it as a long. binaryString2HexString instead works four digits at a time, so it has no
 * 64-bit limit.
 */
package com.sys.common.util.conver;

import com.sys.common.util.Assert;

/**
 *  二进制转换
 */
public class BinaryUtils {
	

	/**
	 * 二进制转八进制
	 */
	public static Object toOctal(Object obj) {
		// "1010" parses to 10 and prints as "12". A value needing more than 63 bits throws
		// NumberFormatException.
		return Long.toString(Long.parseLong(String.valueOf(obj), 2), 8);
	}


	
	/**
	 * 二进制转十进制
	 */
	public static Object toDecimal(Object obj){
		return Long.valueOf(String.valueOf(obj), 2);
	}
	
	/**
	 * 二进制转十六进制
	 */
	public static Object toHex(Object obj){
		return Long.toString(Long.parseLong(String.valueOf(obj), 2), 16);
	}
	
	/**
	 * 将二进制转换为16进制
	 * @param binaryString
	 * @return
	 */
	public static String binaryString2HexString(String binaryString)
	{
		Assert.isNotBlank(binaryString, "需要转换的二进制字符串为空！");
		if(binaryString.length()%8 != 0)
			throw new IllegalArgumentException("需要转换的二进制字符串长度不是8的整数！");
 
		StringBuffer hex = new StringBuffer();
		int nibble = 0;
		for (int i = 0; i < binaryString.length(); i += 4)
		{
			nibble = 0;
			for (int j = 0; j < 4; j++)
			{
				// Each digit is shifted into its place in the 4-bit group, so "10100011" gives "a"
				// then "3", that is "a3".
				nibble += Integer.parseInt(binaryString.substring(i + j, i + j + 1)) << (4 - j - 1);
			}
			hex.append(Integer.toHexString(nibble));
		}
		return hex.toString();
	}
}

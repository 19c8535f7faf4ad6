package com.sys.common.util;

import java.util.UUID;

/**
 * 工具集： UUID
 * 
 */
public class UUIDUtils {

	/**
	 * 根据字节数组生成基于名称的UUID(同样的字节总是得到同样的UUID)
	 * 
	 * @param input 用于生成UUID的字节数组
	 * @param upperCase 是否返回大写形式
	 * @param withHyphen 是否保留分隔符"-"
	 * @return UUID字符串
	 */
	public static String getUUIDFromBytes(byte[] input, boolean upperCase, boolean withHyphen) {
		Assert.notNull(input, "生成UUID的字节数组不能为null!");
		String uuid = UUID.nameUUIDFromBytes(input).toString();
		if (!withHyphen) {
			uuid = uuid.replace("-", "");
		}
		return upperCase ? uuid.toUpperCase() : uuid;
	}

	private UUIDUtils() {
	}
}

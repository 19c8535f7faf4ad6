/*
 * Reads one key from the classpath resource cems.dat. Each call reopens the resource, loads it
 * into this Properties object, closes the stream and then looks the key up. A missing resource or
 * a read error becomes IllegalStateException.
 */
package com.sys.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 属性配置, 可从类路径下的cems.dat中读取配置项
 * 
 */
public class CommentedProperties extends Properties {

	private static final long serialVersionUID = 1L;

	/** 类路径下的系统配置文件 */
	private static final String CEMS_DAT = "cems.dat";

	public CommentedProperties() {
	}

	/**
	 * 从类路径下的cems.dat中加载配置, 并返回指定配置项的值
	 * 
	 * @param key 配置项名称
	 * @return 配置项的值, 没有该项时返回null
	 * @throws IllegalStateException 类路径下没有cems.dat或读取出错时抛出
	 */
	public String getPropertyFromCemsDat(String key) {
		InputStream in = CommentedProperties.class.getClassLoader().getResourceAsStream(CEMS_DAT);
		if (in == null) {
			throw new IllegalStateException("类路径下没有" + CEMS_DAT + "文件!");
		}
		try {
			// Loading merges into the entries already held: keys from the file overwrite, while
			// keys set earlier that the file lacks stay.
			load(in);
		} catch (IOException e) {
			throw new IllegalStateException("读取" + CEMS_DAT + "文件出错!", e);
		} finally {
			IOUtils.close(in);
		}
		return getProperty(key);
	}
}

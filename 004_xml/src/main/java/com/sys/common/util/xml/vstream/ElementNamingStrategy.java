package com.sys.common.util.xml.vstream;

import java.lang.reflect.Field;

/**
 * 元素命名策略
 * 
 */
public interface ElementNamingStrategy {

	/**
	 * 字段域命名转化
	 * 
	 * @param field
	 *            字段
	 * @return 转换出的名称
	 */
	public String translateName(Field field);

	/**
	 * Bean命名转化
	 * 
	 * @param beanClass
	 *            javaBean类型
	 * @return 转换出的名称
	 */
	public String translateName(Class<?> beanClass);
}

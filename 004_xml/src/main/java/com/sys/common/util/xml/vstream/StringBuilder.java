/*
 * Returns the string unchanged, so text values pass through unconverted.
 */
package com.sys.common.util.xml.vstream;

/**
 * 字符串创建器
 */
public class StringBuilder extends AbstractBuilder<String> {
	@Override
	protected String doBuild(String value) {
		return value;
	}
}

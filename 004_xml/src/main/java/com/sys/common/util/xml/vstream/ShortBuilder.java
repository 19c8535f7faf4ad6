/*
 * Parses decimal short text; values outside -32768..32767 throw NumberFormatException.
 */
package com.sys.common.util.xml.vstream;

/**
 * 短整型创建器
 */
public class ShortBuilder extends AbstractBuilder<Short> {
	@Override
	protected Short doBuild(String value) {
		return Short.parseShort(value);
	}
}

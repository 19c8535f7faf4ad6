/*
 * Parses decimal long text; malformed or out-of-range input throws NumberFormatException.
 */
package com.sys.common.util.xml.vstream;

/**
 * 长整型创建器
 */
public class LongBuilder extends AbstractBuilder<Long> {
	@Override
	protected Long doBuild(String value) {
		return Long.parseLong(value);
	}
}

/*
 * Parses decimal int text; malformed or out-of-range input throws NumberFormatException.
 */
package com.sys.common.util.xml.vstream;

/**
 * 整型创建器
 */
public class IntBuilder extends AbstractBuilder<Integer> {
	@Override
	protected Integer doBuild(String value) {
		return Integer.parseInt(value);
	}
}

/*
 * Parses the string with Float.parseFloat; malformed text throws NumberFormatException.
 */
package com.sys.common.util.xml.vstream;

/**
 * 浮点数创建器
 */
public class FloatBuilder extends AbstractBuilder<Float> {
	@Override
	protected Float doBuild(String value) {
		return Float.parseFloat(value);
	}
}

/*
 * Parses text as a decimal byte from -128 to 127; any other text throws NumberFormatException.
 */
package com.sys.common.util.xml.vstream;

public class ByteBuilder extends AbstractBuilder<Byte> {
	@Override
	protected Byte doBuild(String value) {
		return Byte.parseByte(value);
	}
}

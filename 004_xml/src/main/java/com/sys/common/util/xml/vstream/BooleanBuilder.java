/*
 * Parses text with Boolean.parseBoolean: only "true", in any case, gives true.
 */
package com.sys.common.util.xml.vstream;

public class BooleanBuilder extends AbstractBuilder<Boolean> {
	@Override
	protected Boolean doBuild(String value) {
		return Boolean.parseBoolean(value);
	}
}

/*
 * Parses text with Double.parseDouble, which also accepts forms such as "1e3" and "NaN".
 */
package com.sys.common.util.xml.vstream;

public class DoubleBuilder extends AbstractBuilder<Double> {
	@Override
	protected Double doBuild(String value) {
		return Double.parseDouble(value);
	}
}

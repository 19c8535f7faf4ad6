package com.sys.common.util.xml.vstream;

import com.sys.common.util.DateUtils;
import com.sys.common.util.StringUtils;

import java.sql.Timestamp;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * 日期creator
 */
public class TimestampBuilder extends AbstractBuildContext implements
		Builder<Timestamp> {
	@Override
	public Timestamp build(Element element) {
		// A missing element, or one holding only whitespace, yields the current time, never null.
		if (element == null) {
			return DateUtils.getCurrentTimestamp();
		}
		String value = element.getTextTrim();
		if (value.length() == 0) {
			return DateUtils.getCurrentTimestamp();
		} else {
			return DateUtils.parse2timestamp(value, getDateFormat());
		}
	}

	@Override
	public Timestamp build(Attribute attribute) {
		if (attribute == null) {
			return DateUtils.getCurrentTimestamp();
		}
		String value = attribute.getValue();
		// Same rule as the element form: an absent or blank attribute means the current time.
		if (StringUtils.isBlank(value)) {
			return DateUtils.getCurrentTimestamp();
		}
		return DateUtils.parse2timestamp(value, getDateFormat());
	}
}

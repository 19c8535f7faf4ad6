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
		// A missing element yields null, so that the attribute of the same name is read; one
		// holding only whitespace yields the current time.
		if (element == null) {
			return null;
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
		// An absent or blank attribute means the current time, as a blank element does.
		if (StringUtils.isBlank(value)) {
			return DateUtils.getCurrentTimestamp();
		}
		return DateUtils.parse2timestamp(value, getDateFormat());
	}
}

package com.sys.common.util.xml.vstream;

import com.sys.common.util.DateUtils;
import com.sys.common.util.StringUtils;

import java.util.Date;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class DateBuilder extends AbstractBuildContext implements Builder<Date> {
	@Override
	public Date build(Element element) {
		// A missing element yields null, so that the attribute of the same name is read; a blank
		// element, or a missing or blank attribute, yields the current time, so the Date field
		// still gets set.
		if (element == null) {
			return null;
		}
		String value = element.getTextTrim();
		if (value.length() == 0) {
			return new Date();
		}
		// The value is parsed with the date format of the context that created this builder,
		// yyyy-MM-dd HH:mm:ss unless it was set.
		return DateUtils.parse(value, getDateFormat());
	}

	@Override
	public Date build(Attribute attribute) {
		if (attribute == null) {
			return new Date();
		}
		String value = attribute.getValue();
		if (StringUtils.isBlank(value)) {
			return new Date();
		}
		return DateUtils.parse(value, getDateFormat());
	}
}

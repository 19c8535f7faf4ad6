/*
 * Base for builders of simple values: a missing or empty element or attribute gives null, and any
 * other text goes to doBuild for parsing.
 */
package com.sys.common.util.xml.vstream;

import com.sys.common.util.StringUtils;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * 构建抽象类
 * 
 */
public abstract class AbstractBuilder<T> implements Builder<T> {
	protected static final Logger logger = Logger.getLogger(Builder.class);

	public T build(Element element) {
		if (element == null) {
			logger.debug("element is null!");
			return null;
		}
		String value = element.getTextTrim();
		if (value.length() == 0) {
			logger.debug("element[" + element.getName() + "] has no text!");
			return null;
		}
		return doBuild(value);
	}

	public T build(Attribute attribute) {
		if (attribute == null) {
			logger.debug("attribute is null!");
			return null;
		}
		// Element text is trimmed first, but a non-blank attribute value such as " 5 " reaches
		// doBuild untrimmed.
		String value = attribute.getValue();
		if (StringUtils.isBlank(value)) {
			logger.debug("attribute[" + attribute.getName() + "] has no value!");
			return null;
		}
		return doBuild(value);
	}

	protected abstract T doBuild(String value);
}

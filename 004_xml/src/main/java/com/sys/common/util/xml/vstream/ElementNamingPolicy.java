/*
 * Four ways of turning a field name or a class's simple name into an XML element name: unchanged,
 * all upper case, all lower case, or with only the first letter lowered (CAMEL, the default in
 * AbstractBuildContext).
 */
package com.sys.common.util.xml.vstream;

import java.lang.reflect.Field;

/**
 * 元素命名策略
 * 
 */
public enum ElementNamingPolicy implements ElementNamingStrategy {
	IDENTITY {
		@Override
		public String translateName(Field field) {
			return field.getName();
		}

		@Override
		public String translateName(Class<?> beanClass) {
			return beanClass.getSimpleName();
		}
	},
	UPPER_CASE {
		@Override
		public String translateName(Field field) {
			return field.getName().toUpperCase();
		}
		@Override
		public String translateName(Class<?> beanClass) {
			return beanClass.getSimpleName().toUpperCase();
		}
	},
	LOWER_CASE {
		@Override
		public String translateName(Field field) {
			return field.getName().toLowerCase();
		}
		@Override
		public String translateName(Class<?> beanClass) {
			return beanClass.getSimpleName().toLowerCase();
		}
	},
	CAMEL {
		@Override
		public String translateName(Field field) {
			return toCamelCase(field.getName());
		}

		@Override
		public String translateName(Class<?> beanClass) {
			return toCamelCase(beanClass.getSimpleName());
		}
	};

	/**
	 * 首字母小写
	 * 
	 * @param name
	 * @return
	 */
	private static String toCamelCase(String name) {
		// Only the first char is lowered, so "OrderInfo" becomes "orderInfo" and "URL" becomes
		// "uRL"; a name already starting in lower case is returned as it is.
		char firstChar = name.charAt(0);
		if (Character.isLowerCase(firstChar)) {
			return name;
		}
		return new java.lang.StringBuilder().append(Character.toLowerCase(firstChar))
				.append(name.substring(1)).toString();
	}
}

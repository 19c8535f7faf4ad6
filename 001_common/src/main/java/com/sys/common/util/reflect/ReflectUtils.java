package com.sys.common.util.reflect;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {


	/**
	 * Reads the fields declared on the object's own class, private ones too, as PrintUtils.printBean
	 * does, and maps each field name to its value.
	 */
	public static Map<String, Object> reflectFieldAndValue(Object object){
		Map<String, Object> fieldValues = new HashMap<String, Object>();
		for (Field field : object.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			try {
				fieldValues.put(field.getName(), field.get(object));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return fieldValues;
	}
	
	
}

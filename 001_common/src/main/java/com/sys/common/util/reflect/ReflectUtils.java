package com.sys.common.util.reflect;

import java.util.Map;

public class ReflectUtils {


	public static Map<String, Object> reflectFieldAndValue(Object object){
		// Returns null for every input, so callers must check for null.
		return null;
	}
	
	
}

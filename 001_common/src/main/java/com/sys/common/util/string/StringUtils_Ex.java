/*
 * Holds only a private constructor that logs a debug message, so no outside code can create one.
 */
package com.sys.common.util.string;

import org.apache.log4j.Logger;

/**
 * 
 * 描述: 增加 Logger的字符串功能扩展类
 */
public class StringUtils_Ex {
	

	private Logger log = Logger.getLogger(getClass());
	
	private StringUtils_Ex(){
		
		log.debug(new StringBuilder("进入").append(getClass().getName()).toString());
		
	}
	
	
	
}

package com.sys.common.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工具集： 日期
 * 
 */
public class DateUtils {

	/**
	 * 按指定格式解析日期字符串
	 * 
	 * @param value 日期字符串
	 * @param pattern 日期格式, 如 yyyy-MM-dd HH:mm:ss
	 * @return 解析出的日期
	 * @throws IllegalArgumentException 日期字符串与格式不符时抛出
	 */
	public static Date parse(String value, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期[" + value + "]不符合格式[" + pattern + "]!", e);
		}
	}

	/**
	 * 按指定格式将日期字符串解析为Timestamp
	 * 
	 * @param value 日期字符串
	 * @param pattern 日期格式
	 * @return 解析出的时间戳
	 */
	public static Timestamp parse2timestamp(String value, String pattern) {
		return new Timestamp(parse(value, pattern).getTime());
	}

	/**
	 * 返回当前时间的Timestamp
	 */
	public static Timestamp getCurrentTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	private DateUtils() {
	}
}

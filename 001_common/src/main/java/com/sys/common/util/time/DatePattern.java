/*
 * Constants holding date and time format patterns, in digit-only, dash-separated, slash-separated
 * and time-only forms, including day-first forms.
 */
package com.sys.common.util.time;

/**
 * 描述: 日期和时间模式
 */
public class DatePattern {
	
	public static final String yyyyMMddHHmmss="yyyyMMddHHmmss";
	
	public static final String yyMMddHHmmss="yyMMddHHmmss";
	
	public static final String yyyyMMdd="yyyyMMdd";
	
	public static final String yyMMdd="yyMMdd";


	/* '-' 结构 */
	
	public static final String DEFAULT="yyyy-MM-dd HH:mm:ss";
	
	/**
	 * In these names '_' stands for '-', 'X' for '/', 'K' for a space and 'C' for ':', as in
	 * yy_MM_ddKHHCmmCss for "yy-MM-dd HH:mm:ss".
	 */
	public static final String yy_MM_ddKHHCmmCss="yy-MM-dd HH:mm:ss";

	public static final String yyyy_MM_dd = "yyyy-MM-dd";

	public static final String yy_MM_dd = "yy-MM-dd";

	/* '/'结构 */
	
	public static final String yyyyXMMXddKHHCmmCss="yyyy/MM/dd HH:mm:ss";
	
	public static final String yyXMMXddKHHCmmCss="yy/MM/dd HH:mm:ss";
	
	public static final String yyyyXMMXdd="yyyy/MM/dd";
	
	public static final String yyXMMXdd="yy/MM/dd";
	
	public static final String HHmmss = "HHmmss";

	public static final String HHCmmCss = "HH:mm:ss";

	public static final String ddXMMXyyyy = "dd/MM/yyyy";

	public static final String ddXMMXyy = "dd/MM/yy";

}

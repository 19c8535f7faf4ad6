package com.sys.common;

/**
 * 系统常量.
 */
public interface SysConstants {

	/** 编码方式 */
	public String ENCODING_DEFAULT = "UTF-8";

	/** 默认的分隔符 */
	public String SPLIT_DEFAULT = ",";

	/** 分号字符串适用于跨模块之间的数据拼接 */
	public String SPLIT_SEMICOLON = ";";

	/** 加密解密使用的key */
	public String ENDECRYKEY_DEFAULT = "CHANGE_ME_SECRET_KEY";

	/** 属性解密标签开始 例如：ENC(sdkfjskjiusdjfk) */
	public String ENC_START = "ENC(";
	
	/** 属性解密标签结束 例如：ENC(sdkfjskjiusdjfk)*/
	public String ENC_END = ")";

	/** 文件系统路径默认的分隔符 */
	public String DIR_SEPARATOR_DEFAULT = "/";

	/** sql语句中的默认单引号 */
	public String QUOTATION_DEFAULT = "'";

	/** 双引号 */
	public String QUOTATION_DOUBLE = "\"";
	
}

/*
 * Validates and compares dotted version strings, taking the destination version first and the
 * source second. Each compare method checks both arguments against its format pattern and throws
 * IllegalArgumentException on a mismatch. It then splits both on dots and compares the parts from
 * the left as long numbers, returning true only when the destination is judged newer. The server
 * format always has three parts. The client and deprecated methods accept any run of digits and
 * dots, and when part counts differ they decide by which version has more parts.
 */
package com.sys.common.util.version;

import com.sys.common.util.Assert;

import java.util.regex.Pattern;

/**
 * 描述: 版本工具类
 */
public class VersionUtils {

	/**
	 * The dot is escaped because String.split takes a regex, and a bare dot would match every
	 * character, leaving no parts.
	 */
	public static final String VERSION_SPLIT = "\\.";
	
	/** 版本格式校验正则表达式-服务器版本规则 :major.middle.timeStamp  */
	public static final String VERSION_REGEX_SERVER="^[0-9]{1,2}[.][0-9]{1,2}[.][0-9]{10}$";
	
	/** 版本格式校验正则表达式-客户端版本规则  */
	public static final String VERSION_REGEX_CLIENT="^[\\d\\.]+$";
	
	/**
	 * Holds the same pattern as VERSION_REGEX_CLIENT: digits and dots in any order, so "1..2" or
	 * ".5" also pass.
	 */
	public static final String VERSION_REGEX="^[\\d\\.]+$";
	
	// ================================================================================
	// 服务器版本相关操作方法===============================================================
	
	/**
	 * 比较版本 目标版本是否新于原始版本
	 * 
	 * @param srcVersion
	 *            原始版本
	 * @param destVersion
	 *            目标版本
	 * @return 目标版本是否新于原始版本
	 */
	public static boolean compareServer(String destVersion, String srcVersion) {
		Assert.isNotBlank(destVersion, "传入参数目标比较版本信息[destVersion]为空！");
		Assert.isNotBlank(srcVersion, "传入参数原始版本信息[srcVersion]为空！");
		if (!checkServerVersion(destVersion)) {
			throw new IllegalArgumentException("传入参数目标比较版本信息[destVersion]不合法！");
		}
		if (!checkServerVersion(srcVersion)) {
			throw new IllegalArgumentException("传入参数原始版本信息[srcVersion]不合法！");
		}
		
		String [] destVersions = destVersion.split(VersionUtils.VERSION_SPLIT);
		String [] srcVersions = srcVersion.split(VersionUtils.VERSION_SPLIT);
		
		//原始版本分层长度大于目标版本,直接判定为非新版本
		if(srcVersions.length<=destVersions.length){
			// Both versions passed the server pattern, so each splits into exactly three parts and
			// this loop covers them all. Parts are compared as numbers, so dest "1.10.0000000000"
			// beats src "1.9.9999999999" even though it sorts lower as text.
			for(int i=0;i<destVersions.length;i++){
				long splitDestVersionLong = Long.parseLong(destVersions[i]);
				long splitSrcVersionLong = Long.parseLong(srcVersions[i]);
				// 目标版本大于原版本
				if(splitDestVersionLong>splitSrcVersionLong){
					return true;
				}// 目标版本小于原版本
				else if(splitDestVersionLong<splitSrcVersionLong){
					return false;
				}
			}
			// Equal versions fall through to here, so a version is never newer than itself.
			return false;
		}else{
			return false;
		}
	}
	
	/**
	 * 服务器版本号格式校验
	 * 
	 * @param version
	 *            被校验版本
	 * @return boolean 符合规定格式返回true
	 */
	public static boolean checkServerVersion(String version) {
		Assert.isNotBlank(version, "被校验版本为空！");
		// The pattern is compiled on each call, and matches() needs the whole string to fit: one
		// or two digits, a dot, one or two digits, a dot, then exactly ten digits, as in
		// "2.13.1234567890".
		Pattern pattern = Pattern.compile(VersionUtils.VERSION_REGEX_SERVER);
		return pattern.matcher(version).matches();
	}
	
	// ================================================================================
	// 客户端版本相关操作方法===============================================================
	
	/**
	 * 比较版本 目标版本是否新于原始版本
	 * 
	 * @param srcVersion
	 *            原始版本
	 * @param destVersion
	 *            目标版本
	 * @return 目标版本是否新于原始版本
	 */
	public static boolean compareClient(String destVersion, String srcVersion) {
		Assert.isNotBlank(destVersion, "传入参数目标比较版本信息[destVersion]为空！");
		Assert.isNotBlank(srcVersion, "传入参数原始版本信息[srcVersion]为空！");
		if (!checkClientVersion(destVersion)) {
			throw new IllegalArgumentException("传入参数目标比较版本信息[destVersion]不合法！");
		}
		if (!checkClientVersion(srcVersion)) {
			throw new IllegalArgumentException("传入参数原始版本信息[srcVersion]不合法！");
		}

		String[] destVersions = destVersion.split(VersionUtils.VERSION_SPLIT);
		String[] srcVersions = srcVersion.split(VersionUtils.VERSION_SPLIT);
		// 目标版本分层长度大于原始版本且共有部分相同时,判定为新版本
		if (srcVersions.length >= destVersions.length) {
			// When the source has at least as many parts, only the destination's parts are
			// compared. An equal prefix gives false, so dest "1.2" against src "1.2" or "1.2.3" is
			// not newer.
			for (int i = 0; i < destVersions.length; i++) {
				// Long.parseLong throws NumberFormatException for an empty part, as from "1..2" or
				// ".5", or for a part beyond the long range. split drops trailing empty parts, so
				// "1.2." reads as "1.2".
				long splitDestVersionLong = Long.parseLong(destVersions[i]);
				long splitSrcVersionLong = Long.parseLong(srcVersions[i]);
				if (splitDestVersionLong > splitSrcVersionLong) {
					// 目标版本大于原版本
					return true;
				} else if (splitDestVersionLong < splitSrcVersionLong) {
					// 目标版本小于原版本
					return false;
				} else {
					// 目标版本等于原版本-继续迭代
				}
			}
			return false;
		} else {
			// When the destination has more parts, the comparison runs over the source's length,
			// and an equal prefix falls through to true. For example, dest "1.2.0" against src
			// "1.2" gives true, while "1.1.9" against "1.2" returns false at the second part.
			for (int i = 0; i < srcVersions.length; i++) {
				long splitSrcVersionLong = Long.parseLong(srcVersions[i]);
				long splitDestVersionLong = Long.parseLong(destVersions[i]);
				if (splitDestVersionLong > splitSrcVersionLong) {
					return true;
				} else if (splitDestVersionLong < splitSrcVersionLong) {
					return false;
				} else {
					// 继续迭代
				}
			}
		}
		return true;
	}
	
	/**
	 * 版本号格式校验
	 * 
	 * @param version
	 *            被校验版本
	 * @return boolean 符合规定格式返回true
	 */
	public static boolean checkClientVersion(String version) {
		Assert.isNotBlank(version, "被校验版本为空！");
		Pattern pattern = Pattern.compile(VersionUtils.VERSION_REGEX_CLIENT);
		return pattern.matcher(version).matches();
	}
	
	
	// 未知版本相关操作方法,建议不再使用
	
	/**
	 * 比较版本 目标版本是否新于原始版本
	 * 
	 * @param srcVersion
	 *            原始版本
	 * @param destVersion
	 *            目标版本
	 * @return 目标版本是否新于原始版本
	 */
	@Deprecated
	public static boolean compare(String destVersion, String srcVersion) {
		// Takes the same steps and gives the same results as compareClient, since VERSION_REGEX
		// holds the same pattern as VERSION_REGEX_CLIENT.
		Assert.isNotBlank(destVersion, "传入参数目标比较版本信息[destVersion]为空！");
		Assert.isNotBlank(srcVersion, "传入参数原始版本信息[srcVersion]为空！");
		if (!checkVersion(destVersion)) {
			throw new IllegalArgumentException("传入参数目标比较版本信息[destVersion]不合法！");
		}
		if (!checkVersion(srcVersion)) {
			throw new IllegalArgumentException("传入参数原始版本信息[srcVersion]不合法！");
		}

		String[] destVersions = destVersion.split(VersionUtils.VERSION_SPLIT);
		String[] srcVersions = srcVersion.split(VersionUtils.VERSION_SPLIT);
		// 目标版本分层长度大于原始版本且共有部分相同时,判定为新版本
		if (srcVersions.length >= destVersions.length) {
			for (int i = 0; i < destVersions.length; i++) {
				long splitDestVersionLong = Long.parseLong(destVersions[i]);
				long splitSrcVersionLong = Long.parseLong(srcVersions[i]);
				if (splitDestVersionLong > splitSrcVersionLong) {
					// 目标版本大于原版本
					return true;
				} else if (splitDestVersionLong < splitSrcVersionLong) {
					// 目标版本小于原版本
					return false;
				} else {
					// 目标版本等于原版本-继续迭代
				}
			}
			return false;
		} else {
			for (int i = 0; i < srcVersions.length; i++) {
				long splitSrcVersionLong = Long.parseLong(srcVersions[i]);
				long splitDestVersionLong = Long.parseLong(destVersions[i]);
				if (splitDestVersionLong > splitSrcVersionLong) {
					return true;
				} else if (splitDestVersionLong < splitSrcVersionLong) {
					return false;
				} else {
					// 继续迭代
				}
			}
		}
		return true;
	}
	
	/**
	 * 版本号格式校验
	 * 
	 * @param version
	 *            被校验版本
	 * @return boolean 符合规定格式返回true
	 */
	@Deprecated
	public static boolean checkVersion(String version) {
		Assert.isNotBlank(version, "被校验版本为空！");
		// Compiles the same digits-and-dots pattern as checkClientVersion on each call, so the two
		// checks accept the same strings.
		Pattern pattern = Pattern.compile(VersionUtils.VERSION_REGEX);
		return pattern.matcher(version).matches();
	}
	
}

/*
 * Reads a text file line by line and turns each line into a map from 1-based column number to
 * field text. Fields are split on a separator that defaults to the ESC control character, and the
 * default encoding is UTF-8. The overloads fill in these defaults and check their arguments, and
 * all of them end in doParse, which holds the whole file in memory as a list.
 */
package com.sys.common.util.file.bin;

import com.sys.common.util.Assert;
import com.sys.common.util.CharsetUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * BIN文件工具集
 */
public class BinFileUtils {
	private static Logger log = Logger.getLogger(BinFileUtils.class);
	/**
	 * ESC (code 27) as a one-character string; String.split matches it literally because it has no
	 * regex meaning.
	 */
	public static final String DEFAULT_SPLIT = "" + (char) 27;

	/**
	 * 解析BIN文件
	 * @param binFilePath 文件的绝对路径
	 * @return List<Map<Integer, String>>集合
	 */
	public static List<Map<Integer, String>> parse(String binFilePath) {
		Assert.isNotBlank(binFilePath, "被解析的BIN文件路径不能为空！");
		return parse(new File(binFilePath));
	}
	
	/**
	 * 解析BIN文件
	 * @param file BIN文件
	 * @return List<Map<Integer, String>>集合
	 */
	public static List<Map<Integer, String>> parse(File file) {
		Assert.isNotTrue(file == null, "被解析的BIN文件为空！");
		Assert.isTrue(file.exists(), new StringBuilder("被解析的BIN文件[").append(file.getAbsolutePath()).append("]不存在！").toString());
		return parse(file, DEFAULT_SPLIT);
	}
	
	/**
	 * 解析BIN文件
	 * @param binFilePath 文件的绝对路径
	 * @return List<Map<Integer, String>>集合
	 */
	public static List<Map<Integer, String>> parse(String binFilePath, String split) {
		Assert.isNotBlank(binFilePath, "被解析的BIN文件路径不能为空！");
		return parse(new File(binFilePath), split);
	}
	
	/**
	 * 解析BIN文件
	 * @param file BIN文件
	 * @return List<Map<Integer, String>>集合
	 */
	public static List<Map<Integer, String>> parse(File file, String split) {
		Assert.isNotTrue(file == null, "被解析的BIN文件为空！");
		Assert.isTrue(file.exists(), new StringBuilder("被解析的BIN文件[").append(file.getAbsolutePath()).append("]不存在！").toString());
		// The default separator skips the blank check. Any other separator goes to String.split as
		// a regular expression, so characters such as | or . need escaping.
		if (!DEFAULT_SPLIT.equals(split)) {
			Assert.isNotBlank(split, "解析分隔符不能为空！");
		}
		return parse(file, split, CharsetUtils.UTF_8);
	}
	
	/**
	 * 解析BIN文件
	 * @param file BIN文件
	 * @param fileCharset 文件编码格式
	 * @return List<Map<Integer, String>>集合
	 */
	public static List<Map<Integer, String>> parse(File file, String split, String fileCharset) {
		// These overloads skip the null and existence checks of the File overloads, and
		// Charset.forName throws on an unknown charset name.
		Assert.isNotBlank(fileCharset, "文件编码格式为空！");
		return parse(file, split, Charset.forName(fileCharset));
	}
	
	/**
	 * 解析BIN文件
	 * @param file BIN文件
	 * @param fileCharset 文件编码格式
	 * @return List<Map<Integer, String>>集合
	 */
	public static List<Map<Integer, String>> parse(File file, String split, Charset fileCharset) {
		return doParse(file, split, fileCharset);
	}

	private static List<Map<Integer, String>> doParse(File file, String split, Charset fileCharset) {
		List<Map<Integer, String>> list = null;
		BufferedReader br = null;
		try {
			list = new ArrayList<Map<Integer,String>>();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), fileCharset));
			Map<Integer, String> map = null;
			String line = null;
			while((line = br.readLine()) != null) {
				map = new LinkedHashMap<Integer, String>();
				// String.split drops trailing empty fields, so a line "a", ESC, "b", ESC, ESC
				// gives {1=a, 2=b}, while an empty line gives {1=""}; the LinkedHashMap keeps
				// columns in order.
				String[] strSplits = line.split(split);
				for(int i = 0; i < strSplits.length; i++) {
					map.put(i + 1, strSplits[i]);
				}
				list.add(map);
				if (log.isDebugEnabled()) {
					log.debug(new StringBuilder("已读取到第[ ").append(list.size()).append(" ]行数据。").toString());
                }
			}
		} catch (Exception e) {
			// Any failure is logged and rethrown unchecked with the file's path, including a file
			// that cannot be opened here. No partial list is returned.
			log.error("文件解析过程中出错了！", e);
			throw new RuntimeException("文件[" + file.getAbsolutePath() + "]解析过程中出错了！", e);
		} finally {
			// Closing the reader also closes the file stream beneath it, and a failure to close is
			// only logged.
			if(br != null) {
				try {
					br.close();
				} catch (IOException e) {
					log.error("关闭数据流时出错了！", e);
				}
			}
		}
		return list;
	}
	
}

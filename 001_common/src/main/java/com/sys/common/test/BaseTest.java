/*
 * Test support that finds project resource folders from the JVM's working directory and loads a
 * file's whole contents as bytes or as a String. The path overloads check the path, wrap it in a
 * File and delegate, and read2String builds on read(File), so every route ends in one
 * FileInputStream read through commons-io.
 */
package com.sys.common.test;

import com.sys.common.util.Assert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * 类描述：接口测试基类, 该类提供了一些测试用的基本功能.
 * 
 */
public class BaseTest {

	protected static Logger log = Logger.getLogger(BaseTest.class);

	/**
	 * new File("").getAbsolutePath() gives the working directory, so both resource paths are right
	 * only when tests run from the module root.
	 */
	public static final String ROOT_PATH = new File("").getAbsolutePath();

	public static final String MAIN_RESOURCES_PATH = ROOT_PATH + "/" + "src/main/resources/";

	public static final String TEST_RESOURCES_PATH = ROOT_PATH + "/" + "src/test/resources/";

	/**
	 * 方法描述：根据Json文件路径读取Json文件数据.
	 * 
	 * @param jsonFilePath json文件路径
	 */
	public static byte[] read(String jsonFilePath) {
		Assert.isNotBlank(jsonFilePath, "json文件路径不能为空！");
		return read(new File(jsonFilePath));
	}

	/**
	 * 方法描述：根据Json文件读取Json数据.
	 * 
	 * @param jsonFile 放置json的文件
	 */
	public static byte[] read(File jsonFile) {
		Assert.notNull(jsonFile, "json文件路径不能为空！");
		InputStream ins = null;
		try {
			ins = new FileInputStream(jsonFile);
			// Read failures are logged with their cause, then rethrown as a RuntimeException that
			// carries only the message.
			return IOUtils.toByteArray(ins);
		}
		catch (FileNotFoundException e) {
			log.error("json文件不存在!", e);
			throw new RuntimeException("json文件不存在!");
		}
		catch (IOException e) {
			log.error("使用输入流出错！", e);
			throw new RuntimeException("使用输入流出错！");
		}
		finally {
			if (ins != null) {
				try {
					// A failure to close is only logged, so bytes already read are still returned.
					ins.close();
				}
				catch (IOException e) {
					log.error("关闭输入流出错！", e);
				}
			}
		}
	}

	/**
	 * 方法描述：根据Json文件路径读取Json数据并转换成字符串（使用平台默认编码）.
	 * 
	 * @param jsonFilePath json文件路径
	 */
	public static String read2String(String jsonFilePath) {
		Assert.isNotBlank(jsonFilePath, "json文件路径不能为空！");
		return read2String(new File(jsonFilePath));
	}

	/**
	 * 方法描述：根据Json文件读取Json数据并转换成字符串（使用平台默认编码）.
	 * 
	 * @param jsonFile 放置json的文件
	 */
	public static String read2String(File jsonFile) {
		Assert.notNull(jsonFile, "json文件路径不能为空！");
		byte[] jsonByte = read(jsonFile);
		return new String(jsonByte);
	}
}

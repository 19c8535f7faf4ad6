/*
 * Reads a whole image file or stream into a byte array and checks file names against a fixed list
 * of image suffixes. The path and File overloads open a FileInputStream and hand it to the stream
 * overload. That overload copies everything into memory, closes the stream, and turns I/O failures
 * into IllegalStateException.
 */
package com.sys.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件相关操作工具类包括获取流的相关操作
 */
public class ImageUtils {
	/**
	 * 支持的图片类型文件后缀名
	 */
	private static final String[] IMAGE_SUFFIXS = new String[] { "jpg", "ico", "png", "jpeg", "gif", "bmp", "jpe", "jfif", "tif", "tiff", "dib" };

	/**
	 * 获取指定图片的字节量
	 * 
	 * @param imagePath
	 *            图片的绝对路径
	 * @return 图片的字节内容
	 * @throws IllegalStateException
	 *             如果找不到图片文件或者读取过程中发生了IOException
	 */
	public static byte[] getImageContent(String imagePath) {
		Assert.isNotBlank(imagePath, "\u56fe\u7247\u8def\u5f84\u4e0d\u80fd\u4e3a\u7a7a!");
		File imageFile = new File(imagePath);

		return getImageContent(imageFile);
	}

	/**
	 * 从指定的输入流中获取数据流，读取完成后关闭该输入流
	 * 
	 * @param inputStream
	 *            指定的输入流
	 * @return 输入流中的字节内容
	 * @throws IllegalArgumentException
	 *             如果传入的流为null时抛出
	 * @throws IllegalStateException
	 *             如果在操作文件的IO过程中发生了IOException，则抛出该异常
	 */
	public static byte[] getImageContent(InputStream inputStream) {
		Assert.notNull(inputStream, "\u8f93\u5165\u6d41\u4e0d\u80fd\u4e3anull!");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			// The stream is closed in finally even when copying fails. A close error after a
			// successful copy is only printed, and the copied bytes are still returned.
			IOUtils.copy(inputStream, bos);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bos.toByteArray();
	}

	/**
	 * 获取指定图片的字节量
	 * 
	 * @param imageFile
	 *            图片对应的{@link File}类型
	 * @return 图片的字节内容
	 * @throws IllegalStateException
	 *             如果当找不到图片文件时抛出该异常
	 */
	public static byte[] getImageContent(File imageFile) {
		Assert.notNull(imageFile, "\u56fe\u7247\u6587\u4ef6\u4e0d\u80fd\u4e3anull!");
		try {
			// The opened stream is closed by the stream overload, so this method needs no close of
			// its own.
			FileInputStream fis = new FileInputStream(imageFile);
			return getImageContent(fis);
		} catch (FileNotFoundException e) {
			// A missing or unreadable file surfaces as IllegalStateException wrapping the
			// FileNotFoundException, not as a checked exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 判断指定的文件是否为图片文件类型,判断是通过文件名的后缀名来判断的，如果不带后缀名的则默认不认为是图片格式的文件
	 * 
	 * @param fileName
	 *            要验证的文件名（最好是带后缀名的情况）
	 * @return 如果文件是图片类型文件则返回true，否则返回false
	 */
	public static boolean isImage(String fileName) {
		if (StringUtils.isBlank(fileName)) {
			return false;
		}
		if (fileName.indexOf(".") == -1) {
			return false;
		}
		// The suffix is the text after the last dot, compared ignoring case. "photo.JPG" passes,
		// "a.tar.gz" gives "gz" and fails, and "name." gives an empty suffix and fails.
		String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);

		for (String sfx : IMAGE_SUFFIXS) {
			if (sfx.equalsIgnoreCase(suffix)) {
				return true;
			}
		}
		return false;
	}

	/** 工具类，不需要实例化 */
	private ImageUtils() {
	}

}

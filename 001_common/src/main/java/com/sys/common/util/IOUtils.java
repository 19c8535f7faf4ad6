package com.sys.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 工具集： IO流操作
 * 
 */
public class IOUtils {

	private static final int BUFFER_SIZE = 4096;

	/**
	 * 将输入流的内容全部复制到输出流, 两个流都不关闭
	 * 
	 * @param input 输入流
	 * @param output 输出流
	 * @throws IOException 读写出错时抛出
	 */
	public static void copy(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
	}

	/**
	 * 依次关闭不为null的资源, 关闭时的异常只打印不抛出
	 * 
	 * @param closeables 要关闭的资源
	 */
	public static void close(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private IOUtils() {
	}
}

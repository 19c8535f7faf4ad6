package com.sys.common.util.file.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 带有速度以及并发控制的文件下载工具类
 */
public class FileDownloadLimitUtils {
	//下载流量的速度控制，默认为2000KB
	public static final int speedLimitSize = 2000*1024;
	//下载流量的并发控制，默认为200
	public static final int downloadConcurrency = 200;
	
	public static void download(InputStream ins, OutputStream ous) throws IOException {
		download(ins, ous, speedLimitSize, downloadConcurrency);
	}
	
	public static void download(File srcFile, File destFile) throws IOException {
		// Both streams are closed by the task when the transfer ends; the source is closed here
		// when the destination cannot be opened.
		FileInputStream ins = new FileInputStream(srcFile);
		FileOutputStream ous;
		try {
			ous = new FileOutputStream(destFile);
		} catch (IOException e) {
			ins.close();
			throw e;
		}
		download(ins, ous);
	}
	
	public static void download(String srcFilePath, String destFilePath) throws IOException {
		download(new File(srcFilePath), new File(destFilePath));
	}
	
	public static void download(InputStream ins, OutputStream ous, int speedLimitSize, int downloadConcurrency) throws IOException  {
		doDownload(ins, ous, speedLimitSize, downloadConcurrency);
	}
	
	private static void doDownload(InputStream ins, OutputStream ous, int speedlimitsize, int downloadconcurrency) throws IOException {
		// These settings are static and shared by every download; rebuildParameter must follow the
		// three size and period setters.
		VrvPerRequestTokenBucket.setSizeLimit(speedlimitsize);
		VrvPerRequestTokenBucket.setBucketFileSecond(1);
		// This gives 4096-byte chunks, since the task's buffer size comes from it.
		VrvPerRequestTokenBucket.setTokenPermitSize(4096);
		VrvPerRequestTokenBucket.rebuildParameter();
		VrvPerRequestTokenBucket.setDownloadConcurrency(downloadconcurrency);
		DownloadChunkTask task = new DownloadChunkTask(ous, ins);
		DownloadConstant.threadPool.submit(task);
		// Blocks the caller until the task has closed both streams.
		task.waitFinish();
	}
	
}

package com.sys.common.util.file;

import com.sys.common.util.Assert;
import com.sys.common.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * 文件逐行读取器<br/>
 * 每行的处理逻辑统一放在 LineCallback 的 onLine 方法中!
 * 
 */
public class FileLinerReader {
	
	//文件
	private File file;
	
	//字符编码
	private Charset charset = Charset.forName("UTF-8");
	
	/**
	 * Existence and regular-file checks run only here. With the path constructors, a missing file
	 * shows up only when read is called, as a RuntimeException.
	 */
	public FileLinerReader(File file) {
		Assert.notNull(file, "文件不能为null!");
		Assert.isTrue(file.exists(), "文件["+file+"]不存在!");
		Assert.isTrue(file.isFile(), "文件["+file+"]不能为目录!");
		this.file = file;
	}

	public FileLinerReader(File file, Charset charset) {
		this(file);
		this.charset = charset;
	}

	public FileLinerReader(String filePath) {
		Assert.isNotBlank(filePath, "文件路径不能为null!");
		this.file = new File(filePath);
	}

	public FileLinerReader(String filePath, Charset charset) {
		this(filePath);
		this.charset = charset;
	}

	
	/**
	 * 读取文本行调取方法
	 * @param lineCallback
	 */
	public void read(LineCallback lineCallback){
	   InputStream is = null;
	   Reader fr = null;
	   BufferedReader br = null;
	   
	   try {
		   is = new FileInputStream(file);
		   fr = new InputStreamReader(is, charset);
		   br = new BufferedReader(fr);
		   String line = null; 
		   // Line numbers passed to the callback start at 1.
		   int lineNo = 1;
		   
		   // readLine strips line terminators, and a trailing newline does not yield an extra
		   // empty line.
		   while ((line = br.readLine()) != null) {
			   lineCallback.onLine(line, lineNo++);
		   }
	   }catch (FileNotFoundException e) {
		   // I/O errors are rethrown, and the callback may already have received some lines.
		   throw new RuntimeException("文件["+file+"]不存在!", e);
	   } catch (IOException e) {
		   throw new RuntimeException("读取文件["+file+"]时出错!", e);
	   } finally {
		   // Runs even when the callback throws, so the streams are closed before its exception
		   // propagates.
		   IOUtils.close(br, fr, is);
	   }
	}
	
	/**
	 * 逐行处理逻辑调取callback
	 * <p/>
	 */
	public static abstract class LineCallback {
		
		/**
		 * 行处理方法
		 * @param lineText
		 * @param lineNo
		 */
		public abstract void onLine(String lineText, int lineNo);
	}
}

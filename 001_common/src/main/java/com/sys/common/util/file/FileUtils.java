package com.sys.common.util.file;

import com.sys.common.util.ArrayUtils;
import com.sys.common.util.Assert;
import com.sys.common.util.IOUtils;
import com.sys.common.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.log4j.Logger;

/**
 * FileUtils(文件&文件夹操作类)
 */
public class FileUtils {
	private static Logger log = Logger.getLogger(FileUtils.class);

	/** 只读模式 */
	public static final String MODE_R = "r";
	/** 读写模式 */
	public static final String MODE_RW = "rw";
	/** 读写模式,并要求对文件的内容或元数据的每个更新都同步写入到底层存储设备 */
	public static final String MODE_RWS = "rws";
	/** 读写模式,并要求对文件内容的的每个更新都同步写入到底层存储设备 */
	public static final String MODE_RWD = "rwd";
	/** 追加文本到章首 */
	public static final String POSITION_HEAD = "head";
	/** 追加文本到章末 */
	public static final String POSITION_AFTER = "after";

	/**
	 * 获取文件后缀.例如"/var/tmp/1.jsp"和"/var/tmp/.jsp"都返回"jsp"
	 * 
	 * @param file
	 * @return
	 */
	public static String getFileSuffix(File file) {
		Assert.notNull(file, "文件不能为空!");
		return (getFileSuffix(file.getName()));
	}

	/**
	 * 获取文件后缀."1.a.txt"返回"txt",名称中没有"."时返回""
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getFileSuffix(String fileName) {
		Assert.isNotBlank(fileName, "文件名称不能为空!");

		// The check looks for any dot, but the suffix starts after the last one: "1.a.txt" gives
		// "txt", ".jsp" gives "jsp", "a." gives "" and "abc" gives "".
		return fileName.indexOf(".") == -1 ? "": fileName.substring(fileName.lastIndexOf(".") + 1);
	}

	/**
	 * 删除文件或目录，目录时级联删除其下所有内容
	 * 
	 * @param file
	 * @return 是否删除成功，文件为空或不存在时返回true
	 */
	public static boolean deleteFile(File file) {
		// A null or missing file counts as already deleted and gives true.
		if (file != null && file.exists()) {
			if (file.isDirectory()) {
				// Children are removed first because File.delete only removes empty directories.
				// Their results are ignored, so a child that stays makes the final delete return
				// false.
				File[] f = file.listFiles();
				for (File sonfile : f) {
					deleteFile(sonfile);
				}
			}
			return file.delete();
		}
		return true;
	}

	/*
	 * 往文件中追加相关内容开始
	 * 两种操作方式：后面追加、前面追加；
	 * 四种方法公开：文件、字符串都可向后、向前追加内容
	 */
	/**
	 * 向文件flie末尾追加文本内容content
	 * 
	 * @param file
	 * @param content
	 */
	public static void appendContentToAfter(File file, String content) {
		// Null, empty or whitespace-only text becomes zero bytes and leaves the file unchanged.
		// Other text is encoded with the platform default charset.
		byte[] buf = new byte[0];
		if (StringUtils.isNotBlank(content)) {
			buf = content.getBytes();
		}

		appendContentToAfter(file, buf);
	}

	/**
	 * 向文件flie末尾追加流内容content
	 * 
	 * @param file
	 * @param content
	 */
	public static void appendContentToAfter(File file, byte[] content) {
		appendContent(file, POSITION_AFTER, MODE_RW, content);
	}

	/**
	 * 向路径为filePath的文件末尾追加流内容content
	 * 
	 * @param filePath
	 * @param content
	 */
	public static void appendContentToAfter(String filePath, byte[] content) {
		appendContentToAfter(new File(filePath), content);
	}

	/**
	 * 向路径为filePath的文件末尾追加文本内容content
	 * 
	 * @param filePath
	 * @param content
	 */
	public static void appendContentToAfter(String filePath, String content) {
		appendContentToAfter(new File(filePath), content);
	}

	/**
	 * 向文件flie开头追加文本内容content
	 * 
	 * @param file
	 * @param content
	 */
	public static void appendContentToHead(File file, String content) {
		// Null, empty or whitespace-only text becomes zero bytes and leaves the file unchanged.
		byte[] bytes = new byte[0];
		if (StringUtils.isNotBlank(content)) {
			bytes = content.getBytes();
		}

		appendContentToHead(file, bytes);
	}

	/**
	 * 向文件flie开头追加流内容content, 原有内容移到其后
	 * 
	 * @param file
	 * @param content
	 */
	public static void appendContentToHead(File file, byte[] content) {
		appendContent(file, POSITION_HEAD, MODE_RW, content);
	}

	/**
	 * 向路径为filePath的文件开头追加内容文本content
	 * 
	 * @param filePath
	 * @param content
	 */
	public static void appendContentToHead(String filePath, String content) {
		appendContentToHead(new File(filePath), content);
	}

	/**
	 * 向路径为filePath的文件开头追加流内容content
	 * 
	 * @param filePath
	 * @param content
	 */
	public static void appendContentToHead(String filePath, byte[] content) {
		appendContentToHead(new File(filePath), content);
	}

	/**
	 * 根据读写模式和位置向文件写入内容
	 * 
	 * @param file
	 * @param position
	 * @param mode
	 * @param content
	 */
	private static void appendContent(File file, String position, String mode, byte[] content) {
		Assert.isNotTrue(file.isDirectory(), "需要写入的源文件是文件夹!");
		Assert.notNull(file);
		Assert.notNull(content);

		RandomAccessFile randomFile = null;
		try {
			// Mode "rw" creates the file if it does not exist.
			randomFile = new RandomAccessFile(file, mode);

			/* 定位写入位置 */
			if (POSITION_AFTER.equals(position)) {
				// Seeking to the current length makes the write an append.
				long fileLength = randomFile.length();
				randomFile.seek(fileLength);
			} else if(POSITION_HEAD.equals(position)){
				// RandomAccessFile overwrites in place, so the existing bytes are read first and
				// written again after the content.
				byte[] existing = new byte[(int) randomFile.length()];
				randomFile.readFully(existing);
				randomFile.seek(0);
				content = ArrayUtils.merge(content, existing);
			}

			/* 写入内容 */
			randomFile.write(content);
		} catch (IOException e) {
			throw new RuntimeException("向文件追加内容失败！", e);
		} finally {
			IOUtils.close(randomFile);
		}
	}

	/*
	 * 从文件中读取内容开始
	 * 两种操作方式：前面读取、后面读取；
	 * 四种方法公开：文件、字符串都可获取前、后部分内容
	 */
	/**
	 * 读取末尾len长度的内容
	 * 
	 * @param file
	 * @param len
	 * @return
	 */
	public static byte[] readContentFromAfter(File file, int len) {
		return readContent(file, POSITION_AFTER, len);
	}

	/**
	 * 读取文件中末尾len长度的字符串
	 * 
	 * @param file
	 * @param len
	 * @return
	 */
	public static String readContentFromAfter2String(File file, int len) {
		byte[] result = readContentFromAfter(file, len);
		// Bytes are decoded with the platform default charset; null when they could not be read.
		return result == null ? null : new String(result);
	}

	/**
	 * 读取路径为filePath的文件中末尾len长度的内容
	 * 
	 * @param filePath
	 * @param len
	 * @return
	 */
	public static byte[] readContentFromAfter(String filePath, int len) { return readContentFromAfter(new File(filePath), len); }

	/**
	 * 读取路径为filePath的文件中末尾len长度的字符串
	 * 
	 * @param filePath
	 * @param len
	 * @return
	 */
	public static String readContentFromAfter2String(String filePath, int len) { return readContentFromAfter2String(new File(filePath), len); }

	/**
	 * 读取从首位置len长度的内容
	 * 
	 * @param file
	 * @param len
	 * @return
	 */
	public static byte[] readContentFromHead(File file, int len) {
		return readContent(file, POSITION_HEAD, len);
	}

	/**
	 * 读取文件中首位置len长度的字符串
	 * 
	 * @param file
	 * @param len
	 * @return
	 */
	public static String readContentFromHead2String(File file, int len) {
		byte[] result = readContentFromHead(file, len);
		return result == null ? null : new String(result);
	}

	/**
	 * 读取从中首位置len长度的内容
	 * 
	 * @param filePath
	 * @param len
	 * @return
	 */
	public static byte[] readContentFromHead(String filePath, int len) { return readContentFromHead(new File(filePath), len); }

	/**
	 * 读取路径为filePath的文件中首位置len长度的内容
	 * 
	 * @param filePath
	 * @param len
	 * @return
	 */
	public static String readContentFromHead2String(String filePath, int len) {
		return readContentFromHead2String(new File(filePath), len);
	}

	/**
	 * 从文件中读取位置position、长度为len的内容
	 * 
	 * @param file
	 * @param len
	 * @return
	 */
	private static byte[] readContent(File file, String position, int len) {
		Assert.isNotTrue(file.isDirectory(), "需要读取的源文件是文件夹!");
		Assert.notNull(file);

		RandomAccessFile randAccFile = null;

		try {
			randAccFile = new RandomAccessFile(file, MODE_R);
			// The result is always exactly len bytes. If fewer remain, or a tail read would seek
			// before 0, the IOException is printed and null is returned.
			byte[] result = new byte[len];

			/* 读取文件内容 */
			if (POSITION_AFTER.equals(position)) {
				long length = randAccFile.length();
				// Example: with length 100 and len 10, bytes 90 to 99 are read.
				randAccFile.seek(length - len);
				randAccFile.readFully(result);
			} else if(POSITION_HEAD.equals(position)){
				randAccFile.seek(0);
				randAccFile.readFully(result, 0, len);
			}

			return result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (randAccFile != null) {
				try {
					randAccFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/*
	 * 文件分割方式：
	 *  按区块大小分割： 按每个区块大小将文件平均分割为若干个分块
	 */
	/**
	 * 按区块大小分割
	 * 
	 * 将 filePath 文件分割按size大小分割区块，并写入 targetDir
	 * 目录下文件，生成与文件名同名的“XXX_count”计数文件，记录分割的文件个数！
	 * 其中计数文件的名称规则为[FileName_count]，内容为分割的文件数
	 * 例如：filePath = d:\a.avi，size = 1M，targetDir = d:\temp; 输出：
	 * d:\temp\a.avi_1～d:\temp\a.avi_n
	 * 
	 * @param filePath
	 * @param unitSize
	 * @param targetDir
	 * @return 分割出的文件个数, 出错时返回-1
	 */
	public static int cutBySize(String filePath, int unitSize, String targetDir) {
		File file = new File(filePath);
		long size = file.length();
		int count = 0;
		long pos = 0;
		long last = 0;

		FileInputStream fis = null;
		DataInputStream dis = null;

		try {
			fis = new FileInputStream(file);
			dis = new DataInputStream(new BufferedInputStream(fis, unitSize));
			byte[] databuf = new byte[unitSize];
			File targetFile = new File(targetDir);
			if (!targetFile.exists()) {
				targetFile.mkdir();
			}
			// Each pass writes one piece of at most unitSize bytes. Example: a 2.5M file with
			// unitSize 1M gives a_1 and a_2 of 1M each and a_3 of 0.5M, with count 3.
			while (pos < size) {
				count++;
				last = size - pos;
				// Only the final piece gets a smaller buffer, sized to the bytes that remain.
				if (last < unitSize) {
					databuf = new byte[(int) last];
				}
				dis.read(databuf);
				log.info("count=" + count + "; pos=" + pos
						+ "; databuf.length=" + databuf.length);
				pos += databuf.length;
				// Piece names follow "file name + _ + count", which link depends on to find them.
				RandomAccessFile raFile = new RandomAccessFile(targetDir + "/"
						+ file.getName() + "_" + count, MODE_RW);
				raFile.write(databuf);
				raFile.close();
			}

			/* 生成计数文件 */
			File countFile = new File(targetDir + "/" + file.getName() + "_count");
			FileWriter fWriter = new FileWriter(countFile);
			BufferedWriter bWriter = new BufferedWriter(fWriter);
			String countText = Integer.toString(count);
			bWriter.write(countText, 0, countText.length());
			bWriter.flush();
			bWriter.close();

		} catch (FileNotFoundException e) {
			log.error("文件不存在！", e);
			count = -1;
		} catch (IOException e1) {
			log.error("分割文件时出错！", e1);
			count = -1;
		} finally {
			IOUtils.close(dis, fis);
		}
		// Errors are logged and give -1, for a missing source file too.
		return count;
	}

	/**
	 * 按size大小分割区块时对应的连接方法
	 * 将分割后的文件连接为一个新文件
	 * 
	 * @param countFile
	 *            计数文件[路径+"/FileName_count"]
	 * @param targetDir
	 *            目录
	 * @return 合并后文件的路径, 出错时返回null
	 */
	public static String link(String countFile, String targetDir) {
		int count = 0;
		String oldFileName = null;
		String countFileDir = null;

		/* 读取计数文件内容 */
		FileReader fReader = null;
		try {
			File cFile = new File(countFile);
			fReader = new FileReader(cFile);
			BufferedReader bReader = new BufferedReader(fReader);
			bReader.mark(1);
			// The count file holds only the decimal piece count written by cutBySize; a
			// non-numeric first line throws NumberFormatException out of this method.
			count = Integer.parseInt(bReader.readLine());
		} catch (IOException e1) {
			log.error("读取计数文件[" + countFile + "]错误！", e1);
			return null;
		} finally {
			IOUtils.close(fReader);
		}

		/* 计算原始文件名 */
		try {
			String countFileName = new File(countFile).getName();
			// Keeps the trailing separator with backslashes turned to slashes:
			// "d:\temp\a.avi_count" gives "d:/temp/".
			countFileDir = countFile.substring(0, countFile.lastIndexOf(countFileName)).replace('\\', '/');
			// Drops the six characters of "_count" that cutBySize appends, so "a.avi_count" yields
			// "a.avi".
			oldFileName = countFileName.substring(0, countFileName.length() -6);
		} catch (Exception e1) {
			log.error("计算原始文件名出错，可能是计数文件名["+countFile+"]不符合 [\"原始文件名\"+count]文件名规则！", e1);
			return null;
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;
		byte[] data = null;

		/* 按规则合并分割后文件 */
		try {
			fos = new FileOutputStream(targetDir + "/"
					+ oldFileName);
			// Pieces are read from the count file's directory, numbered 1 to count, in the same
			// "name_i" form that cutBySize writes.
			for (int i = 1; i <= count; i++) {
				fis = new FileInputStream(countFileDir + "/" + oldFileName
						+ "_" + i);
				data = new byte[fis.available()];
				fis.read(data);
				fis.close();
				fos.write(data);
			}
		} catch (Exception e) {
			log.error("合并文件时出错！", e);
			return null;
		} finally {
			IOUtils.close(fis, fos);
		}

		return targetDir + "/" + oldFileName;
	}

	/**
	 * 
	 * 将文件转换成字节数组
	 *
	 * @param filePath
	 * @return
	 */
	public static byte[] getBytes(String filePath) {
		Assert.isNotBlank(filePath, "被转换的文件路径不能为空");
		return getBytes(new File(filePath));
	}

	/**
	 * 
	 * 将文件转换成字节数组
	 *
	 * @param file
	 * @return
	 */
	public static byte[] getBytes(File file) {
		Assert.notNull(file, "被转换的文件不能为空！");

		byte[] buffer = null;
		InputStream fis = null;
		ByteArrayOutputStream baos = null;

		try {
			fis = new FileInputStream(file);
			// The file is copied in 2048-byte chunks. A missing or unreadable file is only logged
			// and gives null.
			baos = new ByteArrayOutputStream(2048);
			byte[] tempBuffer = new byte[2048];
			int read;
			while ((read = fis.read(tempBuffer)) != -1) {
				baos.write(tempBuffer, 0, read); // 将tempBuffer中读到的内容写入baos
			}
			buffer = baos.toByteArray();
		} catch (FileNotFoundException e) {
			log.error("文件不存在！", e);
		} catch (IOException e) {
			log.error("读取文件流时出错了！", e);
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					log.error("关闭输出流时出错了！", e);
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					log.error("关闭输入流时出错了！", e);
				}
			}
		}

		return buffer;
	}

	/**
	 * 
	 * 将字节数组生成文件
	 *
	 * @param buffer
	 * @param filePath
	 * @param fileName
	 */
	public static void createFile(byte[] buffer, String filePath, String fileName) {
		// An empty buffer is rejected, so these methods never create an empty file.
		Assert.notEmpty(buffer, "需要转换生成的字节数组buffer不能为空！");
		Assert.isNotBlank(filePath, "转换后生成的文件路径不能为空！");
		Assert.isNotBlank(fileName, "转换后生成的文件名称不能为空！");
		
		File destFile = new File(filePath + File.separator + fileName);
		createFile(buffer, destFile);
	}

	/**
	 * 
	 * 将字节数组生成文件
	 *
	 * @param buffer
	 * @param file
	 */
	public static void createFile(byte[] buffer, File file) {
		Assert.notEmpty(buffer, "需要转换生成的字节流buffer不能为空！");
		Assert.notNull(file, "被转换的文件不能为空！");

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;

		try {
			File dir = file.getParentFile();
			// Missing parent directories are created. FileOutputStream truncates an existing file
			// before writing.
			if (dir != null && !dir.exists()) {// 判断文件目录是否存在
				dir.mkdirs();
			}
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(buffer);
			bos.flush();
			fos.flush();
		} catch (FileNotFoundException e) {
			log.error("文件不存在！", e);
			throw new RuntimeException("文件[" + file + "]无法创建！", e);
		} catch (IOException e) {
			log.error("写入文件流时出错了！", e);
			throw new RuntimeException("写入文件[" + file + "]时出错了！", e);
		} finally {
			// Closing bos also closes fos; the second close on fos has no further effect.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					log.error("关闭输出流时出错了！", e);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					log.error("关闭输出文件流时出错了！", e);
				}
			}
		}
	}

	/**
	 * 
	 * 将字符串生成文件
	 *
	 * @param text
	 * @param filePath
	 * @param fileName
	 */
	public static void createFile(String text, String filePath, String fileName) {
		// Blank text is rejected before it is encoded with the platform default charset.
		Assert.isNotBlank(text, "需要转换生成的字符串不能为空！");
		createFile(text.getBytes(), filePath, fileName);
	}

	/**
	 * 
	 * 将字符串生成文件
	 *
	 * @param text
	 * @param file
	 */
	public static void createFile(String text, File file) {
		Assert.isNotBlank(text, "需要转换生成的字符串不能为空！");
		createFile(text.getBytes(), file);
	}
	
	/**
	 * All members are static, so no instances are made.
	 */
	private FileUtils() {
	}
}

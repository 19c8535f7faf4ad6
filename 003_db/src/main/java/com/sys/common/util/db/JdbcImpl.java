/*
 * Loads the database settings into the shared static prop once, when the class is first
 * initialized, so the pool subclasses can read them in their own static blocks. It first looks for
 * jdbc.properties on the classpath. If that is absent, it reads the file at the path stored under
 * path.jdbc.properties in cems.dat. Any failure aborts class initialization with a
 * RuntimeException.
 */
package com.sys.common.util.db;

import com.sys.common.util.CommentedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public abstract class JdbcImpl implements Jdbc {

	protected static final Logger log = Logger.getLogger(JdbcImpl.class);

	protected static Properties prop;
	protected static String dbFile;// java加载db配置文件的名称

	static {
		InputStream in = null;
		// dbFile has no initializer, so it is still null when this block runs and the classpath
		// branch is taken.
		if (StringUtils.isBlank(dbFile)) {
			// 先在类路径下查找
			dbFile = "jdbc.properties";
			in = JdbcImpl.class.getClassLoader().getResourceAsStream(dbFile);
			if (in == null) {
				// 类路径下没有时，取cems.dat中配置的路径
				dbFile = new CommentedProperties().getPropertyFromCemsDat("path.jdbc.properties");
				try {
					File file = new File(dbFile);
					if (!file.exists()) {
						throw new RuntimeException(dbFile + "文件不存在！");
					}
					in = new FileInputStream(file);

				} catch (FileNotFoundException e) {
					throw new RuntimeException("读取" + dbFile + "文件报错!", e);
				}
			}
		} else {
			// 从类路径加载
			in = JdbcImpl.class.getClassLoader().getResourceAsStream(dbFile);
		}
		try {
			prop = new Properties();
			prop.load(in);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("DAO层: 加载[" + dbFile + "]时出错了", e);
		}
	}

	public String getDbFile() {

		return dbFile;
	}

	/**
	 * Only the stored name changes here; prop has already been filled by the static block and is
	 * not reloaded.
	 */
	public void setDbFile(String dbFile) {

		JdbcImpl.dbFile = dbFile;
	}
}

package com.sys.common.util.db;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.DriverManager;
import java.util.List;

import org.junit.Test;

/**
 * Settings are read once, when the classes load; each case here loads the project's db classes
 * anew in a class loader whose only jdbc.properties is the one in the given folder, if any.
 */
public class JdbcImplTest {

	private static Object loadAndQuery(String folder, String className) throws Exception {
		URL[] urls = { new File(folder).toURI().toURL(), JdbcImpl.class.getProtectionDomain().getCodeSource().getLocation() };
		ClassLoader loader = new URLClassLoader(urls, JdbcImplTest.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("com.sys.common.util.db.")) {
					return super.loadClass(name, resolve);
				}
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				}
			}

			@Override
			public URL getResource(String name) {
				return "jdbc.properties".equals(name) ? findResource(name) : super.getResource(name);
			}
		};
		Class<?> jdbcClass = Class.forName(className, true, loader);
		Object jdbc = jdbcClass.getMethod("getInstance").invoke(null);
		return jdbcClass.getMethod("queryMap", String.class).invoke(jdbc, "SELECT 1 AS ONE");
	}

	@Test
	public void fallsBackToThePathInCemsDat() throws Exception {
		// no jdbc.properties: cems.dat names src/test/resources/fallback.properties
		List<?> rows = (List<?>) loadAndQuery("target/no-such-folder", "com.sys.common.util.db.dbutils.JdbcC3P0DBUtils");
		assertEquals(1, rows.size());
		DriverManager.getConnection("jdbc:h2:mem:fallback", "sa", "fallback").close();
	}

	@Test
	public void decryptsEncPasswords() throws Exception {
		String folder = "target/test-classes/enc";
		assertEquals(1, ((List<?>) loadAndQuery(folder, "com.sys.common.util.db.dbutils.JdbcC3P0DBUtils")).size());
		assertEquals(1, ((List<?>) loadAndQuery(folder, "com.sys.common.util.db.dbutils.JdbcDBCPDBUtils")).size());
		// the database was created with the decrypted password
		DriverManager.getConnection("jdbc:h2:mem:enc", "sa", "enc-secret").close();
	}
}

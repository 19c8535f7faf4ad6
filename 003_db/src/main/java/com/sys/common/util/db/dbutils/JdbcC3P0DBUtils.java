/*
 * Builds one c3p0 connection pool when the class is initialized, using the properties JdbcImpl
 * loaded, then runs every CRUD call through a QueryRunner on that pool and wraps each SQLException
 * in a RuntimeException. JdbcImpl's static block runs first because a superclass is initialized
 * before its subclass, so prop is already filled when this block reads it. All state is static, so
 * every object shares the pool, the QueryRunner and the single connection. Each method logs its
 * SQL at debug level before running it.
 */
package com.sys.common.util.db.dbutils;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.sys.common.util.StringUtils;
import com.sys.common.util.db.JdbcImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ArrayListHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

public class JdbcC3P0DBUtils extends JdbcImpl {
	private static ComboPooledDataSource dataSource;
	private static QueryRunner queryRunner;
	private static Connection connection;

	static {

		try {
			dataSource = new ComboPooledDataSource();
			// The keys read here are driverClassName, url, username and password, each taken as
			// written from the loaded file.
			dataSource.setDriverClass(prop.getProperty("driverClassName"));
			dataSource.setJdbcUrl(prop.getProperty("url"));
			dataSource.setUser(prop.getProperty("username"));
			String password = prop.getProperty("password");
			// When StringUtils.checkENC flags the password, the value returned by
			// StringUtils.delENC is decrypted with the jasypt encryptor; otherwise the password is
			// used unchanged.
			if (StringUtils.checkENC(password)) {
				StandardPBEStringEncryptor standardPBEStringEncryptor = new StandardPBEStringEncryptor();
				standardPBEStringEncryptor.setPassword("ENCRYPTOR_PASSWORD_PLACEHOLDER");
				password = standardPBEStringEncryptor.decrypt(StringUtils.delENC(password));
			}
			dataSource.setPassword(password);

			/** 开始设置初始化建立连接个数 **/
			String initialPoolSize = prop.getProperty("c3p0.initialPoolSize");
			// Each pool setting below is applied only when its key is present and non-blank, so
			// c3p0 keeps its own default otherwise; a non-numeric value makes Integer.parseInt
			// throw, which the catch reports as a load failure naming dbFile.
			if (org.apache.commons.lang3.StringUtils.isNotBlank(initialPoolSize)) {
				dataSource.setInitialPoolSize(Integer.parseInt(initialPoolSize));
			}

			/** 开始设置连接池内的最大连接数 **/
			String maxPoolSize = prop.getProperty("c3p0.maxPoolSize");
			if (org.apache.commons.lang3.StringUtils.isNotBlank(maxPoolSize)) {
				dataSource.setMaxPoolSize(Integer.parseInt(maxPoolSize));
			}

			/** 开始设置连接池内的最小连接数 **/
			String minPoolSize = prop.getProperty("c3p0.minPoolSize");
			if (org.apache.commons.lang3.StringUtils.isNotBlank(minPoolSize)) {
				dataSource.setMinPoolSize(Integer.parseInt(minPoolSize));
			}

			/** 开始设置如果连接池内的连接数不够时要增长的连接数 **/
			String acquireIncrement = prop.getProperty("c3p0.acquireIncrement");
			if (org.apache.commons.lang3.StringUtils.isNotBlank(acquireIncrement)) {
				dataSource.setAcquireIncrement(Integer.parseInt(acquireIncrement));
			}

			/** 开始设置连接的最大空闲时间（秒） **/
			String maxIdleTime = prop.getProperty("c3p0.maxIdleTime");
			if (org.apache.commons.lang3.StringUtils.isNotBlank(maxIdleTime)) {
				dataSource.setMaxIdleTime(Integer.parseInt(maxIdleTime));
			}

			/** 获取连接重试次数 **/
			String acquireRetryAttempts = prop.getProperty("c3p0.acquireRetryAttempts");
			if (org.apache.commons.lang3.StringUtils.isNotBlank(acquireRetryAttempts)) {
				dataSource.setAcquireRetryAttempts(Integer.parseInt(acquireRetryAttempts));
			}
			queryRunner = new QueryRunner(dataSource);
			// This connection is taken once at load time and is the one that getConnection() hands
			// out and setAutoCommit(), commit() and rollback() act on. queryRunner borrows and
			// returns its own pooled connection on every call. If no connection can be obtained
			// here, class loading fails.
			connection = dataSource.getConnection();
		} catch (Exception e) {
			// A failure here, such as a bad driver class, a decryption error or an unreachable
			// database, fails the static initializer, and later uses of the class then throw
			// NoClassDefFoundError.
			throw new RuntimeException("DAO层: 加载[" + dbFile + "]时出错了", e);
		}
	}

	/**
	 * Returns a new object on each call, yet all of them share the static pool and connection.
	 */
	public static JdbcC3P0DBUtils getInstance() {
		return new JdbcC3P0DBUtils();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public QueryRunner getQueryRunner() {
		return queryRunner;
	}

	public Connection getConnection() {
		return connection;
	}

	@Override
	public List<Object> query(String sql, Class clazz) {
		try {
			log.debug("sql=" + sql);
			// BeanListHandler maps each row to a new clazz instance by matching column names to
			// bean properties; an empty result gives an empty list.
			return (List<Object>) queryRunner.query(sql, new BeanListHandler(clazz));
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Object> query(String sql, List<Object> params, Class clazz) {
		try {
			log.debug("sql=" + sql);
			// params is dereferenced by toArray, so it must not be null; its elements bind to the
			// ? placeholders in order.
			return (List<Object>) queryRunner.query(sql, new BeanListHandler(clazz), params.toArray());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int save(String sql) {
		try {
			log.debug("sql=" + sql);
			// The generated key returned by the insert is discarded, so the result is 1 for any
			// insert that throws no SQLException, whatever the row count.
			queryRunner.insert(sql, new ScalarHandler());
			return 1;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int update(String sql) {
		try {
			log.debug("sql=" + sql);
			return queryRunner.update(sql);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int update(String sql, List<Object> params) {
		try {
			log.debug("sql=" + sql);
			return queryRunner.update(sql, params.toArray());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int delete(String sql) {
		try {
			log.debug("sql=" + sql);
			// Deletes go through the same update call as updates and return the affected row
			// count.
			return queryRunner.update(sql);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int delete(String sql, List<Object> params) {
		try {
			log.debug("sql=" + sql);
			return queryRunner.update(sql, params.toArray());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Map<String, Object>> queryMap(String sql) {
		try {
			log.debug("sql=" + sql);
			// Each row becomes a map from column label to value.
			return queryRunner.query(sql, new MapListHandler());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Map<String, Object>> queryMap(String sql, List<Object> params) {
		try {
			log.debug("sql=" + sql);
			return queryRunner.query(sql, new MapListHandler(), params.toArray());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Object[]> queryArray(String sql) {
		try {
			log.debug("sql=" + sql);
			// Each row becomes an Object array in column order.
			return queryRunner.query(sql, new ArrayListHandler());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Map<String, Object> find(String sql) {
		try {
			log.debug("sql=" + sql);
			// The whole result set is read into the list even though only the first row is
			// returned; an empty result gives null.
			List<Map<String, Object>> list = queryRunner.query(sql, new MapListHandler());
			if (list == null || list.size() == 0)
				return null;
			return list.get(0);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Map<String, Object> find(String sql, List<Object> params) {
		try {
			log.debug("sql=" + sql);
			List<Map<String, Object>> list = queryRunner.query(sql, new MapListHandler(),
					params.toArray());
			if (list == null || list.size() == 0)
				return null;
			return list.get(0);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object find(String sql, Class clazz) {
		try {
			log.debug("sql=" + sql);
			// This follows the same first-row rule, with rows mapped to clazz beans.
			List obj = (List) queryRunner.query(sql, new BeanListHandler(clazz));
			if (obj == null || obj.size() == 0) {
				return null;
			}
			return obj.get(0);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object find(String sql, List<Object> params, Class clazz) {
		try {
			log.debug("sql=" + sql);
			List obj = (List) queryRunner.query(sql, new BeanListHandler(clazz), params.toArray());
			if (obj == null || obj.size() == 0) {
				return null;
			}
			return obj.get(0);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int save(String sql, List<?> param) {
		try {
			log.debug("sql=" + sql);
			// As in save(String), the result is 1 whenever the insert succeeds.
			queryRunner.insert(sql, new ScalarHandler(), param.toArray());
			return 1;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setAutoCommit(boolean isAutoCommit) {

		try {
			// This acts only on the shared static connection, so the setting lasts across calls
			// and objects until it is changed again.
			connection.setAutoCommit(isAutoCommit);
		} catch (SQLException e) {
			log.error("设置JDBC事物自动提交为：[" + isAutoCommit + "]失败！");
			throw new RuntimeException("设置JDBC事物自动提交为：[" + isAutoCommit + "]失败！", e);
		}
	}

	@Override
	public void commit() {

		try {
			connection.commit();
		} catch (SQLException e) {
			log.error("设置JDBC事物手动提交失败！");
			throw new RuntimeException("设置JDBC事物手动提交失败！", e);
		}
	}

	@Override
	public void rollback() {

		try {
			// Like commit, this covers only work done through getConnection().
			connection.rollback();
		} catch (SQLException e) {
			log.error("执行JDBC事物回滚操作失败！");
			throw new RuntimeException("执行JDBC事物回滚操作失败！", e);
		}
	}
}

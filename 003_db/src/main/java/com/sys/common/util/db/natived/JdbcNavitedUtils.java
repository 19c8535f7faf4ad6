/*
 * Runs SQL over plain DriverManager connections whose settings are read once, when the class
 * loads, from jdbc.properties on the classpath; an ENC-marked password is decrypted first. Every
 * public query, find, save, update and delete overload reduces to the private execute. execute
 * binds the parameters through a commons-dbutils QueryRunner and either maps rows with a result
 * handler or returns an update count. The static settings are shared by all instances. Each
 * instance keeps its own transaction connection, which needs this call order:
 * setAutoCommit(false), then operations, then commit or rollback, then setAutoCommit(true).
 */
package com.sys.common.util.db.natived;

import com.sys.common.util.StringUtils;
import com.sys.common.util.db.JdbcImpl;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;
import org.apache.commons.dbutils.handlers.ArrayListHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

/**
 * <pre>
 * Description				原生JDBC
 * </pre>
 */
public class JdbcNavitedUtils extends JdbcImpl {

	/**
	 * These keys name the properties read from jdbc.properties, and the error messages below reuse
	 * them.
	 */
	public final static String JDBC_DRIVERCLASSNAME = "driverClassName"; // 定义字符串常量,加载属性文件的属性键名
	public final static String JDBC_URL = "url"; // 定义字符串常量,加载属性文件的属性键名
	public final static String JDBC_USERNAME = "username"; // 定义字符串常量,加载属性文件的属性键名
	public final static String JDBC_PASSWORD = "password"; // 定义字符串常量,加载属性文件的属性键名

	/**
	 * These are filled once by the static block and shared by every instance.
	 */
	private static String driverClassName = null;
	private static String url = null;
	private static String username = null;
	private static String password = null;

	/**
	 * 关闭自动提交后本对象各调用共用的事务连接, 恢复自动提交时释放; 不在事务中时为null
	 */
	private Connection connection;

	static {
		// The file is looked up through the class loader, so the name is taken relative to the
		// classpath root.
		String dbFile = "jdbc.properties";
		try {
			InputStream ins = JdbcNavitedUtils.class.getClassLoader().getResourceAsStream(dbFile);
			Properties prop = new Properties();
			prop.load(ins);
			ins.close();

			driverClassName = prop.getProperty(JDBC_DRIVERCLASSNAME);
			url = prop.getProperty(JDBC_URL);
			username = prop.getProperty(JDBC_USERNAME);
			password = prop.getProperty(JDBC_PASSWORD);
			// 密码以ENC形式加密存放时先解密
			if (StringUtils.checkENC(password)) {
				StandardPBEStringEncryptor standardPBEStringEncryptor = new StandardPBEStringEncryptor();
				standardPBEStringEncryptor.setPassword("<ENCRYPTOR_PASSWORD>");
				// The decrypted text replaces the stored value before the checks below, so the
				// empty check on password tests the decrypted result.
				password = standardPBEStringEncryptor.decrypt(StringUtils.delENC(password));
			}
		} catch (IOException e) {
			// An exception thrown from a static initializer surfaces as
			// ExceptionInInitializerError, and any later use of this class fails with
			// NoClassDefFoundError.
			throw new RuntimeException(new StringBuilder("DAO层: 加载[").append(dbFile).append("]时出错了").toString(), e);
		}
		// Each of the four keys must be present and non-empty; the first one missing stops class
		// loading with a message that names its key.
		if ("".equals(driverClassName) || null == driverClassName) {
			throw new RuntimeException(new StringBuilder("DAO层: 在数据库连接信息[").append(dbFile).append("]中，未找到").append(JDBC_DRIVERCLASSNAME).append("的对应值").toString());
		}
		if ("".equals(url) || null == url) {
			throw new RuntimeException(new StringBuilder("DAO层: 在数据库连接信息[").append(dbFile).append("]中，未找到").append(JDBC_URL).append("的对应值").toString());
		}
		if ("".equals(username) || null == username) {
			throw new RuntimeException(new StringBuilder("DAO层: 在数据库连接信息[").append(dbFile).append("]中，未找到").append(JDBC_USERNAME).append("的对应值").toString());
		}
		if ("".equals(password) || null == password) {
			throw new RuntimeException(new StringBuilder("DAO层: 在数据库连接信息[").append(dbFile).append("]中，未找到").append(JDBC_PASSWORD).append("的对应值").toString());
		}
		try {
			// Loading the driver class lets it register with DriverManager before getConnection is
			// called.
			Class.forName(driverClassName);
		} catch (Exception e) {
			throw new RuntimeException(new StringBuilder("DAO层: 反射驱动[").append(driverClassName).append("]时出错").toString(), e);
		}
	}

	/**
	 * @Function: JdbcNavitedUtils.getConnection()
	 * @Description: 获取数据库连接信息
	 * @return：- java.sql.Connection
	 */
	public static Connection getConnection() {

		try {
			// A new physical connection is opened on each call, with no pooling; the caller owns
			// it and must close it, for example through realse.
			return DriverManager.getConnection(url, username, password);

		} catch (SQLException ex) {
			// The message shows the driver, url and username, but masks the password as ******.
			throw new RuntimeException(new StringBuilder("获取数据库连接信息错误,可能是[").append(JDBC_DRIVERCLASSNAME).append("=").append(driverClassName).append("]、[").append(JDBC_URL).append("=").append(url).append("]、[").append(JDBC_USERNAME).append("=").append(username).append("]、[").append(JDBC_PASSWORD).append("=").append("******").append("]信息不正确   或  数据库未正常启动 ").toString(), ex);
		}
	}

	/**
	 * @Function: JdbcNavitedUtils.realse(Connection conn, Statement stat)
	 * @Description: 释放数据库连接(java.sql.Connection)、和声明(java.sql.Statement)
	 * @param conn
	 * @param stat
	 * @return：- void
	 */
	public static void realse(Connection conn, Statement stat) {

		// This form is for statements that produced no ResultSet.
		realse(conn, stat, null);
	}

	/**
	 * @Function: JdbcNavitedUtils.realse(Connection conn, Statement stat, ResultSet rs)
	 * @Description: 释放数据库连接(java.sql.Connection)、和声明(java.sql.Statement)、返回结果(java.sql.ResultSet)
	 * @param conn
	 * @param stat
	 * @param rs
	 * @return：- void
	 */
	public static void realse(Connection conn, Statement stat, ResultSet rs) {

		// Resources close in the order result set, statement, connection, and null arguments are
		// skipped, so realse(conn, null) closes only the connection.
		if (rs != null) {
			try {
				rs.close();

			} catch (SQLException e) {
				throw new RuntimeException("关闭java.sql.ResultSet时失败", e);

			}
		}
		if (stat != null) {
			try {
				stat.close();

			} catch (SQLException e) {
				throw new RuntimeException("关闭java.sql.Statement时失败", e);

			}
		}
		if (conn != null) {
			try {
				conn.close();

			} catch (SQLException e) {
				throw new RuntimeException("关闭java.sql.Connection时失败", e);

			}
		}
	}

	@Override
	public List<Object> query(String sql, Class clazz) {

		// An empty list means no bind values, and each one-argument overload below delegates in
		// the same way.
		return query(sql, Collections.emptyList(), clazz);
	}

	@Override
	public List<Object> query(String sql, List<Object> params, Class clazz) {

		// BeanListHandler creates one clazz instance per row and fills bean properties from the
		// columns whose names match.
		return execute(sql, params, new BeanListHandler(clazz));
	}

	@Override
	public int save(String sql) {

		// save, update and delete all reach execute with a null handler, so each returns an
		// affected-row count; for example, a delete matching 3 rows returns 3.
		return save(sql, Collections.emptyList());
	}

	@Override
	public int update(String sql) {

		return update(sql, Collections.emptyList());
	}

	@Override
	public int update(String sql, List<Object> params) {

		return execute(sql, params, null);
	}

	@Override
	public int delete(String sql) {

		// delete uses the update path unchanged; the SQL text decides what happens.
		return update(sql, Collections.emptyList());
	}

	@Override
	public int delete(String sql, List<Object> params) {

		return update(sql, params);
	}

	@Override
	public List<Map<String, Object>> queryMap(String sql) {

		return queryMap(sql, Collections.emptyList());
	}

	@Override
	public List<Map<String, Object>> queryMap(String sql, List<Object> params) {

		// MapListHandler yields one map per row, keyed by column name.
		return execute(sql, params, new MapListHandler());
	}

	@Override
	public List<Object[]> queryArray(String sql) {

		return execute(sql, Collections.emptyList(), new ArrayListHandler());
	}

	@Override
	public Map<String, Object> find(String sql) {

		return find(sql, Collections.emptyList());
	}

	@Override
	public Map<String, Object> find(String sql, List<Object> params) {

		// Only the first row is kept; null when there is none.
		List<Map<String, Object>> list = queryMap(sql, params);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public Object find(String sql, Class clazz) {

		return find(sql, Collections.emptyList(), clazz);
	}

	@Override
	public Object find(String sql, List<Object> params, Class clazz) {

		// All matching rows are mapped to beans before element 0 is taken, so a query matching
		// 1000 rows builds 1000 objects to return one.
		List<Object> list = query(sql, params, clazz);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public int save(String sql, List<?> param) {

		return execute(sql, param, null);
	}

	/**
	 * Runs the SQL over the transaction connection, or else over a new connection from
	 * getConnection that realse releases afterwards, binding params to the ? placeholders in order.
	 * With a handler the rows come back through it; without one the SQL is an update and the
	 * affected row count comes back.
	 */
	@SuppressWarnings("unchecked")
	private <T> T execute(String sql, List<?> params, ResultSetHandler<?> handler) {
		// Inside a transaction, the shared connection is used; otherwise a fresh autocommit
		// connection serves this one statement.
		Connection conn = connection != null ? connection : getConnection();
		try {
			log.debug("sql=" + sql);
			QueryRunner queryRunner = new QueryRunner();
			if (handler == null) {
				// The count is boxed to Integer, and the unchecked cast relies on the caller
				// expecting Integer; update and save unbox it to int.
				return (T) Integer.valueOf(queryRunner.update(conn, sql, params.toArray()));
			}
			return (T) queryRunner.query(conn, sql, handler, params.toArray());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			// Only a connection opened here is released; the transaction connection stays open
			// until setAutoCommit(true).
			if (conn != connection) {
				realse(conn, null);
			}
		}
	}

	@Override
	public void setAutoCommit(boolean isAutoCommit) {

		try {
			// Calling setAutoCommit(false) stores the connection, so later execute calls share it;
			// calling setAutoCommit(true) with none open opens one and then closes it.
			if (connection == null) {
				connection = getConnection();
			}
			connection.setAutoCommit(isAutoCommit);
			if (isAutoCommit) {
				// 恢复自动提交(并提交未完成的事务)后释放事务连接
				realse(connection, null);
				// Clearing the field sends execute back to per-call connections.
				connection = null;
			}
		} catch (SQLException e) {
			log.error(new StringBuilder("设置JDBC事物自动提交为：[").append(isAutoCommit).append("]失败！").toString());
			throw new RuntimeException(new StringBuilder("设置JDBC事物自动提交为：[").append(isAutoCommit).append("]失败！").toString(), e);
		}
	}

	@Override
	public void commit() {

		try {
			// Without a transaction connection, commit does nothing, because each statement was
			// already committed on its own autocommit connection.
			if (connection != null) {
				connection.commit();
			}
		} catch (SQLException e) {
			log.error("设置JDBC事物手动提交失败！");
			throw new RuntimeException("设置JDBC事物手动提交失败！", e);
		}
	}

	@Override
	public void rollback() {

		try {
			// Without a transaction connection, there is nothing pending to undo, so rollback
			// returns quietly.
			if (connection != null) {
				connection.rollback();
			}
		} catch (SQLException e) {
			log.error("执行JDBC事物回滚操作失败！");
			throw new RuntimeException("执行JDBC事物回滚操作失败！", e);
		}
	}
}

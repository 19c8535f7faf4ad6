package com.sys.common.util.db.dbutils;

import com.sys.common.util.StringUtils;
import com.sys.common.util.db.JdbcImpl;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;
import org.apache.commons.dbutils.QueryRunner;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

/**
 * Builds its own pool from jdbc.properties on the classpath only. There is no cems.dat fallback
 * here, though the JdbcImpl static block still runs first.
 */
public class JdbcDBCPDBUtils extends JdbcImpl {

    private static DataSource dataSource;
    private static QueryRunner queryRunner;
    private static Connection connection;

    static {
	// This local name shadows JdbcImpl.dbFile, and the error message reports this one.
	String dbFile = "jdbc.properties";
	try {
	    InputStream	in = JdbcDBCPDBUtils.class.getClassLoader().getResourceAsStream(dbFile);
	    Properties prop = new Properties();
	    // If the resource is missing, in is null and load throws NullPointerException, which the
	    // catch below wraps.
	    prop.load(in);
	    String password = prop.getProperty("password");
	    if (StringUtils.checkENC(password)) {
		StandardPBEStringEncryptor standardPBEStringEncryptor=new StandardPBEStringEncryptor();
		standardPBEStringEncryptor.setPassword("ENCRYPTOR_PASSWORD_PLACEHOLDER");
		password = standardPBEStringEncryptor.decrypt(StringUtils.delENC(password));
	    }
	    // The decrypted value is written back so BasicDataSourceFactory receives plain text. All
	    // other keys reach the factory unchanged.
	    prop.setProperty("password", password);
	    dataSource = BasicDataSourceFactory.createDataSource(prop);
	    queryRunner = new QueryRunner(dataSource);
	    connection = dataSource.getConnection();

	} catch (Exception e) {
	    throw new RuntimeException("DAO层: 加载[" + dbFile + "]时出错了",e);
	}
    }

    /**
     * This is an instance method, so an object must already exist to call it. Every object shares
     * the static pool.
     */
    public JdbcDBCPDBUtils getInstance() {
	return new JdbcDBCPDBUtils();
    }

    public static DataSource getDataSource() {
	return dataSource;
    }

    public static QueryRunner getQueryRunner() {
	return queryRunner;
    }

    public Connection getConnection() {
	return connection;
    }

    @Override
    public List<Object> query(String sql, Class clazz) {
	return null;
    }

    @Override
    public List<Object> query(String sql, List<Object> params, Class clazz) {
	return null;
    }

    @Override
    public int save(String sql) {
	return 0;
    }

    @Override
    public int update(String sql) {
	return 0;
    }

    @Override
    public int update(String sql, List<Object> params) {
	return 0;
    }

    @Override
    public int delete(String sql) {
	return 0;
    }

    @Override
    public int delete(String sql, List<Object> params) {
	return 0;
    }

    @Override
    public List<Map<String, Object>> queryMap(String sql) {
	return null;
    }

    @Override
    public List<Map<String, Object>> queryMap(String sql, List<Object> params) {
	return null;
    }

    @Override
    public List<Object[]> queryArray(String sql) {
	return null;
    }

    @Override
    public Map<String, Object> find(String sql) {
	return null;
    }

    @Override
    public Map<String, Object> find(String sql, List<Object> params) {
	return null;
    }

    @Override
    public Object find(String sql, Class clazz) {
	return null;
    }

    @Override
    public Object find(String sql, List<Object> params, Class clazz) {
	return null;
    }

    @Override
    public int save(String sql, List<?> param) {
	return 0;
    }

    @Override
    public void setAutoCommit(boolean isAutoCommit) {
		try {
			// Acts only on the single connection taken at class load. commit and rollback below
			// use that same connection.
			connection.setAutoCommit(isAutoCommit);
		} catch (SQLException e) {
			log.error("设置JDBC事物自动提交为：[" + isAutoCommit + "]失败！");
			throw new RuntimeException("设置JDBC事物自动提交为：[" + isAutoCommit + "]失败！", e);
		}
    }

    @Override
    public void commit() {
		try {
			getConnection().commit();
		} catch (SQLException e) {
			log.error("设置JDBC事物手动提交失败！");
			throw new RuntimeException("设置JDBC事物手动提交失败！", e);
		}
    }

    @Override
    public void rollback() {
		try {
			getConnection().rollback();
		} catch (SQLException e) {
			log.error("执行JDBC事物回滚操作失败！");
			throw new RuntimeException("执行JDBC事物回滚操作失败！", e);
		}
    }
}

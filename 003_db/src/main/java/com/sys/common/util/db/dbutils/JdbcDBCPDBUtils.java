/*
 * Builds a DBCP pool when the class is initialized, using jdbc.properties read directly from the
 * classpath rather than the prop loaded by JdbcImpl, and runs the CRUD calls through a QueryRunner
 * on that pool. Overloads without parameters pass an empty list to their parameterized forms, and
 * the find methods call queryMap or query. Each SQLException is wrapped in a RuntimeException. The
 * transaction methods act on one static connection taken at load time, which queryRunner does not
 * use.
 */
package com.sys.common.util.db.dbutils;

import com.sys.common.util.StringUtils;
import com.sys.common.util.db.JdbcImpl;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSourceFactory;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ArrayListHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.MapListHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

public class JdbcDBCPDBUtils extends JdbcImpl {

    private static DataSource dataSource;
    private static QueryRunner queryRunner;
    private static Connection connection;

    static {
	// This local variable shadows the inherited static dbFile, so the resource read here is always
	// jdbc.properties on the classpath.
	String dbFile = "jdbc.properties";
	try {
	    // If the resource is absent, in is null and prop.load throws, which the catch reports as a
	    // load failure.
	    InputStream	in = JdbcDBCPDBUtils.class.getClassLoader().getResourceAsStream(dbFile);
	    Properties prop = new Properties();
	    prop.load(in);
	    in.close();
	    String password = prop.getProperty("password");
	    if (StringUtils.checkENC(password)) {
		StandardPBEStringEncryptor standardPBEStringEncryptor=new StandardPBEStringEncryptor();
		standardPBEStringEncryptor.setPassword("ENCRYPTOR_PASSWORD_PLACEHOLDER");
		password = standardPBEStringEncryptor.decrypt(StringUtils.delENC(password));
	    }
	    // The decrypted password replaces the stored one before the factory reads it; every other
	    // key passes to BasicDataSourceFactory unchanged and must use its property names.
	    prop.setProperty("password", password);
	    dataSource = BasicDataSourceFactory.createDataSource(prop);
	    queryRunner = new QueryRunner(dataSource);
	    connection = dataSource.getConnection();

	} catch (Exception e) {
	    // A failed static initializer leaves the class unusable, and later uses throw
	    // NoClassDefFoundError.
	    throw new RuntimeException("DAO层: 加载[" + dbFile + "]时出错了",e);
	}
    }

    /**
     * Returns a new object on each call. Every object shares the static pool.
     */
    public static JdbcDBCPDBUtils getInstance() {
	return new JdbcDBCPDBUtils();
    }

    /**
     * Unlike the JdbcC3P0DBUtils accessors, these are static and need no instance.
     */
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
	try {
	    log.debug("sql=" + sql);
	    return (List<Object>) queryRunner.query(sql, new BeanListHandler(clazz));
	} catch (SQLException e) {
	    throw new RuntimeException(e);
	}
    }

    @Override
    public List<Object> query(String sql, List<Object> params, Class clazz) {
	try {
	    log.debug("sql=" + sql);
	    return (List<Object>) queryRunner.query(sql, new BeanListHandler(clazz), params.toArray());
	} catch (SQLException e) {
	    throw new RuntimeException(e);
	}
    }

    @Override
    public int save(String sql) {
	// An empty list binds no parameters, so the SQL must contain no ? placeholders.
	return save(sql, Collections.emptyList());
    }

    @Override
    public int update(String sql) {
	return update(sql, Collections.emptyList());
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
	// delete and update share one path and both return the affected row count.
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
	    return queryRunner.query(sql, new ArrayListHandler());
	} catch (SQLException e) {
	    throw new RuntimeException(e);
	}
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
	List<Object> list = query(sql, params, clazz);
	// BeanListHandler maps rows to clazz instances; the first one is returned, or null when no row
	// matches.
	return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public int save(String sql, List<?> param) {
	try {
	    log.debug("sql=" + sql);
	    // Returns 1 whenever the insert raises no SQLException, as JdbcC3P0DBUtils does.
	    queryRunner.insert(sql, new ScalarHandler(), param.toArray());
	    return 1;
	} catch (SQLException e) {
	    throw new RuntimeException(e);
	}
    }

    @Override
    public void setAutoCommit(boolean isAutoCommit) {
		try {
			// This acts only on the static connection taken at load time, and the setting persists
			// for every object until reset.
			connection.setAutoCommit(isAutoCommit);
		} catch (SQLException e) {
			log.error("设置JDBC事物自动提交为：[" + isAutoCommit + "]失败！");
			throw new RuntimeException("设置JDBC事物自动提交为：[" + isAutoCommit + "]失败！", e);
		}
    }

    @Override
    public void commit() {
		try {
			// Commits only work done on getConnection(), because statements run by queryRunner
			// each use their own pooled connection.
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

/*
 * Implements every JdbcImpl operation with a fixed result and no database access: list-returning
 * queries and finds give null, and save, update and delete give an affected-row count of 0 for any
 * SQL and parameter list. The transaction methods setAutoCommit, commit and rollback have empty
 * bodies. No fields are kept, so calls may come in any order. Code that iterates over a query
 * result must handle null, because no empty list is returned.
 */
package com.sys.common.util.db.natived;

import com.sys.common.util.db.JdbcImpl;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Description				原生DBCP数据库连接池
 * </pre>
 */
public class JdbcDBCPNavitedUtils extends JdbcImpl {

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

	/**
	 * The flag is ignored, so a later commit or rollback has nothing to act on.
	 */
	@Override
	public void setAutoCommit(boolean isAutoCommit) {
	}

	@Override
	public void commit() {
	}

	@Override
	public void rollback() {
	}

}

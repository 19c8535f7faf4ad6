/*
 * Implements Jdbc without touching any database: queries and find return null, save, update and
 * delete return 0, and the transaction methods do nothing. Loading the class still runs JdbcImpl's
 * static block, so a properties file must be found or initialization fails.
 */
package com.sys.common.util.db.dbutils;

import com.sys.common.util.db.JdbcImpl;

import java.util.List;
import java.util.Map;

public class JdbcNavitedDBUtils extends JdbcImpl {

	/**
	 * Holds no state; the constructor adds nothing beyond the implicit JdbcImpl one.
	 */
	public JdbcNavitedDBUtils() {

	}

	@Override
	public List<Object> query(String sql, Class clazz) {

		// Callers receive null rather than an empty list, so they must check before iterating.
		return null;
	}

	@Override
	public List<Object> query(String sql, List<Object> params, Class clazz) {

		return null;
	}

	@Override
	public int save(String sql) {

		// 0 is returned for every input, and no SQL is run.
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

	}

	@Override
	public void commit() {

	}

	@Override
	public void rollback() {

	}
}

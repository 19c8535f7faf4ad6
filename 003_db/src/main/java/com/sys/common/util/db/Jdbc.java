package com.sys.common.util.db;

import java.util.List;
import java.util.Map;

/**
 * 数据库操作通用接口，增加，删除，更新，查询等方法
 */
public interface Jdbc {
	/**
	 * @method 查询（无参）
	 * @param sql
	 * @param clazz
	 * @return
	 */
	public List<Object> query(String sql, Class clazz);

	/**
	 * @method 查询（有参）
	 * @param sql
	 * @param params
	 * @param clazz
	 * @return
	 */
	public List<Object> query(String sql, List<Object> params, Class clazz);

	/**
	 * @method 新增
	 * @param sql
	 * @return
	 */
	public int save(String sql);

	/**
	 * @method 新增
	 * @param sql
	 * @param param
	 * @return
	 */
	public int save(String sql, List<?> param);

	/**
	 * @method 更新
	 * @param sql
	 * @return
	 */
	public int update(String sql);

	/**
	 * @method 更新
	 * @param sql
	 * @param params
	 * @return
	 */
	public int update(String sql, List<Object> params);

	/**
	 * @method 删除
	 * @param sql
	 * @return
	 */
	public int delete(String sql);

	/**
	 * @method 删除
	 * @param sql
	 * @param params
	 * @return
	 */
	public int delete(String sql, List<Object> params);

	/**
	 * @method 根据sql语句查询
	 * @param sql
	 * @return
	 */
	public List<Map<String, Object>> queryMap(String sql);

	/**
	 * @method 根据sql语句查询
	 * @param sql
	 * @return
	 */
	public List<Map<String, Object>> queryMap(String sql, List<Object> params);

	/**
	 * @method 根据sql语句查询
	 * @param sql
	 * @return
	 */
	public List<Object[]> queryArray(String sql);

	/**
	 * @method 根据sql语句查询(返回一条结果)
	 * @param sql
	 * @return
	 */

	public Map<String, Object> find(String sql);

	/**
	 * @method 根据sql语句查询(返回一条结果)
	 * @param sql
	 * @return
	 */
	public Map<String, Object> find(String sql, List<Object> params);

	/**
	 * Bean form of find: JdbcC3P0DBUtils maps only the first row onto clazz and returns null when
	 * no row matches. Any later rows are dropped.
	 */
	public Object find(String sql, Class clazz);

	public Object find(String sql, List<Object> params, Class clazz);

	/**
	 * Each implementation decides whether these calls act on a connection or on pool settings, so
	 * callers cannot assume the same effect everywhere.
	 */
	public void setAutoCommit(boolean isAutoCommit);

	public void commit();

	public void rollback();
}

package com.sys.common;

/**
 * 缓存操作顶层接口
 * 
 */
public interface Cache {
	/**
	 * 添加对象到缓存(默认缓存失效时间设为0,表示永不过期)
	 * 
	 * @param key
	 *            key
	 * @param obj
	 *            要进行序列化的对象,其类必须实现Serializable接口,否则会缓存失败!
	 */
	public void put(final String key, final Object obj);

	/**
	 * 添加对象到缓存
	 * 
	 * @param key
	 *            key
	 * @param obj
	 *            要序列化的对象
	 * @param expireTime
	 *            缓存失效时间，单位秒
	 */
	public void put(final String key, final Object obj, final int expireTime);

	/**
	 * 从缓存中获取对象
	 * 
	 * @param key
	 *            key
	 * @return 从缓存中返回的对象
	 */
	public <T> T get(final String key);

	/**
	 * 从缓存中删除对象
	 * 
	 * @param key
	 *            key
	 */
	public void delete(final String key);
}

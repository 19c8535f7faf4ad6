package com.sys.common.support;

import com.sys.common.Cache;
import com.sys.common.util.Assert;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于LRU内存管理策略的缓存 在此类中，使用按访问顺序排列的 LinkedHashMap 进行缓存。
 * 
 */
public class LRUCache implements Cache {

	// 基于 LRU 的缓存
	private LinkedHashMap<String, Object> map;

	/**
	 * 创建默认大小为 16 的缓存
	 */
	public LRUCache() {
		this(16);
	}

	/**
	 * 初始化 LRU 缓存
	 * 
	 * @param size
	 *            通过参数指定缓存容量
	 */
	public LRUCache(final int size) {
		// Access order true makes get move an entry to the tail, so the head is always the least
		// recently used.
		map = new LinkedHashMap<String, Object>(size, 1.0f, true) {
			private static final long serialVersionUID = 1L;

			protected boolean removeEldestEntry(
					Map.Entry<String, Object> eldest) {
				// size() is the map's count and size is the constructor's limit. With limit 16,
				// the 17th distinct key evicts the least recently used entry.
				if (size() > size) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * 添加值到缓存中
	 * 
	 * @param key
	 *            key
	 * @param value
	 *            要存入缓存的对象
	 */
	public void put(String key, Object value) {
		Assert.isNotBlank(key, "key不能为空!");
		// 加入同步控制，防止 LRU 算法得到的链接并不是最少被使用的
		synchronized (map) {
			map.put(key, value);
		}
	}

	/**
	 * 根据key从缓存中取值，如果返回值为null说明已经被收回或者不存在
	 * 
	 * @param key
	 * @return 从缓存中返回的值
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		Assert.isNotBlank(key, "key不能为空!");
		Object value = null;
		// 加入同步控制，防止 LRU 算法得到的链接并不是最少被使用的。此处没有使用 map.ConcurrentHashMap
		synchronized (map) {
			// Even a read reorders links in access-order mode, so it must hold the same lock as
			// put.
			value = map.get(key);
		}
		return (T) value;
	}

	/**
	 * 删除缓存
	 * 
	 * @param key
	 *            根据key删除缓存
	 */
	public void delete(String key) {
		Assert.isNotBlank(key, "key不能为空!");
		synchronized (map) {
			map.remove(key);
		}
	}

	/**
	 * 获取缓存的字符串
	 */
	public String toString() {
		return new StringBuilder("LRUCache [").append(map).append("]")
				.toString();
	}

	@Override
	public void put(String key, Object obj, int expireTime) {
		this.put(key, obj);
	}

}

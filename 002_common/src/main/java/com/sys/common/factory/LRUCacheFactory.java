package com.sys.common.factory;

import com.sys.common.Cache;
import com.sys.common.support.LRUCache;

/**
 * 创建基于 LRU 内存管理策略的缓存。
 * 
 */
public class LRUCacheFactory {

	/**
	 * 初始化指定大小的缓存
	 * 
	 * @param cacheSize
	 *            缓存容量
	 * @return 缓存对象
	 */
	public static Cache createCache(int cacheSize) {
		// A negative size makes LinkedHashMap throw; size 0 evicts each entry right after it is
		// put.
		return new LRUCache(cacheSize);
	}

	/**
	 * 初始化默认大小为 16 的缓存
	 * 
	 * @return 缓存对象
	 */
	public static Cache createCache() {
		// Capacity is 16.
		return new LRUCache();
	}
}

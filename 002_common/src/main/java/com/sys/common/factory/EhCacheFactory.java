package com.sys.common.factory;

import com.sys.common.Cache;
import com.sys.common.support.EhCache;

import java.io.File;

/**
 * Every open EhCache shares one static CacheManager, so while one is open the paths given to
 * later caches are ignored.
 */
public class EhCacheFactory {
	/**
	 * 创建ehcache,ClassPath目录下的ehcache.xml为缓存配置
	 * 
	 * @return 返回 ehcache 对象
	 */
	public static Cache createCache() {
		return new EhCache();
	}

	/**
	 * 创建缓存，使用参数 EhCacheXmlPath 指定ehcache.xml的路径
	 * @param cacheXmlPath ehcache.xml 配置文件路径，要包括ehcache.xml，如 /WEB-INF/ehcache.xml
	 * @return 返回 ehcache 对象
	 */
	public static Cache createCache(String cacheXmlPath) {
		return new EhCache(cacheXmlPath);
	}
	
	/**
	 * 创建缓存，使用参数 cacheXml 指定ehcache.xml的路径
	 * @param cacheXml ehcache.xml 配置文件
	 * @return 返回 ehcache 对象
	 */
	public static Cache createCache(File cacheXml) {
		return new EhCache(cacheXml);
	}

}

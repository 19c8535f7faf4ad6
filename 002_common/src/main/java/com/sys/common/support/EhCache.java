package com.sys.common.support;

import com.sys.common.Cache;
import com.sys.common.CacheRuntimeException;
import com.sys.common.util.Assert;

import java.io.File;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.Status;

import org.apache.log4j.Logger;

/**
 * 采用ehcache的缓存
 * 
 */
public class EhCache implements Cache {
	private static Logger log = Logger.getLogger(EhCache.class);
	/**
	 * Shared by all instances and created under the class lock when there is none or it has been
	 * shut down. Later constructors keep a live manager whatever file they are given.
	 */
	private static CacheManager cacheManager = null;
	/**
	 * 尚未关闭的实例个数, 最后一个实例关闭时才关闭共享的缓存管理器
	 */
	private static int openInstances = 0;
	// 本实例是否已关闭, 重复关闭不再计数
	private boolean closed = false;

	/**
	 * 创建缓存实例,使用默认路径的 EhCache 配置文件。此配置文件默认放在 classpath 下。
	 * 文件名为 ehcache.xml
	 */
	public EhCache() {
		try {
			// 获取缓存对象，创建时需加载 ehcache.xml 配置文件
			synchronized (EhCache.class) {
				if (cacheManager == null || cacheManager.getStatus() != Status.STATUS_ALIVE) {
					cacheManager = CacheManager.create(EhCache.class
							.getClassLoader().getResource("ehcache.xml"));
				}
				openInstances++;
			}
		} catch (Exception e) {
			log.error("获取缓存管理器失败", e);
			throw new CacheRuntimeException(e);
		}
	}

	/**
	 * 使用指定路径的配置文件创建实例
	 * 
	 * @param ehcacheXmlFile
	 *            配置文件路径
	 */
	public EhCache(String ehcacheXmlFile) {
		try {
			// 获取缓存对象，创建时需加载 ehcache.xml 配置文件
			synchronized (EhCache.class) {
				if (cacheManager == null || cacheManager.getStatus() != Status.STATUS_ALIVE) {
					cacheManager = CacheManager.create(ehcacheXmlFile);
				}
				openInstances++;
			}
		} catch (Exception e) {
			log.error("获取缓存管理器失败", e);
			throw new CacheRuntimeException(e);
		}
	}

	/**
	 * 使用指定的配置文件创建实例
	 * 
	 * @param ehcacheXml
	 *            配置文件
	 */
	public EhCache(File ehcacheXml) {
		try {
			// 获取缓存对象，创建时需加载 ehcache.xml 配置文件
			synchronized (EhCache.class) {
				if (cacheManager == null || cacheManager.getStatus() != Status.STATUS_ALIVE) {
					cacheManager = CacheManager
							.create(ehcacheXml.getPath());
				}
				openInstances++;
			}
		} catch (Exception e) {
			log.error("获取缓存管理器失败", e);
			throw new CacheRuntimeException(e);
		}
	}

	public void put(String key, Object value) {
		Assert.isNotBlank(key, "key不能为空!");
		try {
			// 从配置的文件中获取 ehcache 缓存名称
			net.sf.ehcache.Cache cache = cacheManager.getCache("ehcache");
			cache.put(new Element(key, value));
		} catch (Exception e) {
			log.error("添加对象到缓存失败", e);
			close();
			throw new CacheRuntimeException(e);
		}

	}

	public void put(String key, Object value, int expireTime) {
		Assert.isNotBlank(key, "key不能为空!");
		Assert.isTrue(expireTime > 0, "expireTime必须大于0!");
		try {
			// 从配置的文件中获取 ehcache 缓存名称
			net.sf.ehcache.Cache cache = cacheManager.getCache("ehcache");
			// Not eternal; time-to-idle and time-to-live are both expireTime seconds, so an entry
			// lasts at most expireTime seconds after put. For 60 it is gone 60 s later even if
			// read meanwhile.
			cache.put(new Element(key, value, Boolean.valueOf(false),
					Integer.valueOf(expireTime), Integer.valueOf(expireTime)));
		} catch (Exception e) {
			log.error("添加对象到缓存失败", e);
			close();
			throw new CacheRuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		Assert.isNotBlank(key, "key不能为空!");
		try {
			// 从配置的文件中获取 ehcache 缓存名称
			net.sf.ehcache.Cache cache = cacheManager.getCache("ehcache");
			Element e = cache.get(key);
			// Null means absent or already expired.
			if (e == null) {
				return null;
			}
			return (T) e.getObjectValue();
		} catch (Exception e) {
			log.error("从缓存中获取值失败", e);
			close();
			throw new CacheRuntimeException(e);
		}
	}

	public void delete(String key) {
		Assert.isNotBlank(key, "key不能为空!");
		try {
			net.sf.ehcache.Cache cache = cacheManager.getCache("ehcache");
			cache.remove(key);
		} catch (Exception e) {
			log.error("清除缓存中的元素失败", e);
			throw new CacheRuntimeException(e);
		}
	}

	/**
	 * 关闭并释放资源
	 */
	public void close() {
		try {
			// Releases this instance; the manager shared by every EhCache instance is shut down
			// when the last open one closes.
			synchronized (EhCache.class) {
				if (!closed) {
					closed = true;
					if (--openInstances == 0) {
						cacheManager.shutdown();
					}
				}
			}
		} catch (Exception e) {
			log.error("关闭缓存失败", e);
			throw new CacheRuntimeException(e);
		}
	}
}

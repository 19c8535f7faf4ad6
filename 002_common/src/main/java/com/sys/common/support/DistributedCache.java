/*
 * Wraps an xmemcached client as a Cache: the constructor builds one client from a space-separated
 * address list, and put, get and delete then pass each non-blank key straight to it. Every client
 * failure is logged and rethrown as CacheRuntimeException, so callers only see that unchecked
 * type. close shuts the client down only while it is still running.
 */
package com.sys.common.support;

import com.sys.common.Cache;
import com.sys.common.CacheRuntimeException;
import com.sys.common.util.Assert;

import java.io.IOException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.MemcachedClientBuilder;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

import org.apache.log4j.Logger;

/**
 * 使用Memcached作为缓存
 */
public class DistributedCache implements Cache {
	private final static Logger logger = Logger
			.getLogger(DistributedCache.class);

	/**
	 * 默认端口号
	 */
	public static final int DEFAULT_MEMCACHE_PORT = 11211;

	/**
	 * 使用 Memcached 作为缓存
	 */
	private MemcachedClient memcachedClient;

	/**
	 * 根据参数创建连接
	 * 
	 * @param addresses
	 *            地址列表，格式为： ip1 port1 ip2 port2..., 如： 192.168.16.30 11211
	 *            192.168.16.31 11211
	 */
	public DistributedCache(String addresses) {
		// Parsing runs before the try, so its exceptions are not wrapped in CacheRuntimeException.
		// xmemcached reads "ip1:port1 ip2:port2", so each "ip port" pair is joined with a colon.
		MemcachedClientBuilder memcachedClientBuilder = new XMemcachedClientBuilder(
				AddrUtil.getAddresses(addresses.trim().replaceAll("(\\S+)\\s+(\\d+)", "$1:$2")));
		try {
			memcachedClient = memcachedClientBuilder.build();
		} catch (Exception e) {
			logger.error("创建分布式缓存失败!", e);
			throw new CacheRuntimeException(e);
		}
	}

	public void put(final String key, final Object obj) {
		Assert.isNotBlank(key, "key不能为空!");
		try {
			// Expiry 0 tells memcached the entry never expires, which matches the interface's
			// default.
			memcachedClient.set(key, 0, obj);
		} catch (Exception e) {
			logger.error("添加对象到缓存失败!", e);
			throw new CacheRuntimeException(e);
		}
	}

	public void put(final String key, final Object obj, final int expireTime) {
		Assert.isNotBlank(key, "key不能为空!");
		// Zero and negative times are rejected, so an entry with no expiry can only be stored
		// through the two-argument put.
		Assert.isTrue(expireTime > 0, "expireTime必须大于0!");
		try {
			memcachedClient.set(key, expireTime, obj);
		} catch (Exception e) {
			logger.error("添加对象到缓存失败!", e);
			throw new CacheRuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T get(final String key) {
		Assert.isNotBlank(key, "key不能为空!");
		try {
			// A missing or expired key comes back as null; a wrong type only fails where the
			// caller assigns the result.
			return (T) memcachedClient.get(key);
		} catch (Exception e) {
			logger.error("从缓存中取对象失败!", e);
			throw new CacheRuntimeException(e);
		}
	}

	public void delete(final String key) {
		Assert.isNotBlank(key, "key不能为空!");
		try {
			memcachedClient.delete(key);
		} catch (Exception e) {
			logger.error("从缓存中删除对象失败!", e);
			throw new CacheRuntimeException(e);
		}
	}

	/**
	 * 关闭缓存
	 */
	public void close() {
		if (!memcachedClient.isShutdown()) {
			try {
				// An IOException from shutdown is logged but not rethrown, unlike the failures in
				// the other methods.
				memcachedClient.shutdown();
			} catch (IOException e) {
				logger.error("关闭缓存失败!", e);
				e.printStackTrace();
			}
		}
	}
}

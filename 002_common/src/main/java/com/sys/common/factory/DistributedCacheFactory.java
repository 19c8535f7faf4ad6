package com.sys.common.factory;

import com.sys.common.Cache;
import com.sys.common.support.DistributedCache;
import com.sys.common.util.Assert;

/**
 * 构建 DistributedCache的工厂类。 目前实现了：用 Memcached 作为缓存
 * 
 */
public class DistributedCacheFactory {

	/**
	 * 创建分布式缓存,指定缓存服务器 ip
	 * 
	 * @param ip
	 *            ip
	 */
	public static Cache createCacheByIp(String ip) {
		Assert.isNotBlank(ip, "ip不能为空!");
		// Joins host and port with a space, the list format DistributedCache parses; "host"
		// becomes "host 11211".
		String ips = ip + " " + DistributedCache.DEFAULT_MEMCACHE_PORT;
		return new DistributedCache(ips);
	}

	/**
	 * 创建分布式缓存
	 * 
	 * @param ip
	 *            ip
	 * @param port
	 *            端口号
	 */
	public static Cache createCache(String ip, int port) {
		Assert.isNotBlank(ip, "ip不能为空!");
		// Port 0 is accepted as well.
		Assert.isTrue(port >= 0 && port <= 65535, "非法端口[" + port + "],必须在0~65535之间。");
		String ips = ip + " " + port;
		return new DistributedCache(ips);
	}

	/**
	 * 创建分布式缓存
	 * 
	 * @param addresses
	 *            缓存服务地址列表，如：192.168.16.30:11211 192.168.16.31:11211, 则此处填
	 *            192.168.16.30 11211
	 *            192.168.16.31 11211
	 */
	public static Cache createCache(String addresses) {
		// Only blankness is checked here; a malformed list fails when DistributedCache parses it.
		Assert.isNotBlank(addresses, "addresses不能为空!");
		return new DistributedCache(addresses);
	}

}

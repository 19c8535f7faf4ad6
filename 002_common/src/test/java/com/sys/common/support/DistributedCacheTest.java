/*
 * Runs one put, get, expiry and delete sequence on a cache from each of three
 * DistributedCacheFactory methods, and checks that an expiry of zero is rejected.
 */
package com.sys.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.common.Cache;
import com.sys.common.factory.DistributedCacheFactory;

import org.junit.Test;

/**
 * Needs memcached on 127.0.0.1:11211 (see README).
 */
public class DistributedCacheTest {

	/**
	 * Each call uses its own key, so one factory's leftover value cannot satisfy the next check.
	 */
	private static void roundTrip(Cache cache, String key) throws Exception {
		try {
			cache.put(key, "v1");
			assertEquals("v1", cache.get(key));
			cache.put(key, 42, 1);
			assertEquals(Integer.valueOf(42), cache.get(key));
			// A one-second expiry is given 2.1 seconds to lapse, leaving a margin for timing.
			Thread.sleep(2100);
			assertNull(cache.get(key));
			cache.put(key, "v2");
			cache.delete(key);
			assertNull(cache.get(key));
		} finally {
			((DistributedCache) cache).close();
			((DistributedCache) cache).close();
		}
	}

	@Test
	public void worksThroughEachFactoryMethod() throws Exception {
		roundTrip(DistributedCacheFactory.createCacheByIp("127.0.0.1"), "byIp");
		roundTrip(DistributedCacheFactory.createCache("127.0.0.1", DistributedCache.DEFAULT_MEMCACHE_PORT), "ipPort");
		roundTrip(DistributedCacheFactory.createCache(" 127.0.0.1 11211\n"), "list");
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsNonPositiveExpiry() throws Exception {
		Cache cache = DistributedCacheFactory.createCacheByIp("127.0.0.1");
		try {
			cache.put("k", "v", 0);
		} finally {
			((DistributedCache) cache).close();
		}
	}
}

/*
 * Checks that LRUCacheFactory caches evict the entry used least recently once capacity is passed,
 * with 16 as the default capacity.
 */
package com.sys.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.common.Cache;
import com.sys.common.factory.LRUCacheFactory;

import org.junit.Test;

public class LRUCacheTest {

	@Test
	public void evictsLeastRecentlyUsed() {
		Cache cache = LRUCacheFactory.createCache(2);
		cache.put("a", 1);
		cache.put("b", 2);
		// Reading "a" makes it the most recent, so adding "c" evicts "b"; the 60-second expiry
		// leaves that order unchanged.
		assertEquals(Integer.valueOf(1), cache.get("a"));
		cache.put("c", 3, 60);
		assertNull(cache.get("b"));
		assertEquals(Integer.valueOf(1), cache.get("a"));
		cache.delete("a");
		assertNull(cache.get("a"));
	}

	@Test
	public void defaultHoldsSixteen() {
		Cache cache = LRUCacheFactory.createCache();
		for (int i = 0; i <= 16; i++) {
			cache.put("k" + i, i);
		}
		assertNull(cache.get("k0"));
		assertEquals(Integer.valueOf(16), cache.get("k16"));
	}
}

package com.sys.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.common.Cache;
import com.sys.common.factory.EhCacheFactory;

import java.io.File;

import org.junit.Test;

public class EhCacheTest {

	@Test
	public void putsGetsExpiresAndDeletes() throws Exception {
		// every EhCache shares the manager that the first one creates from ehcache.xml
		Cache cache = EhCacheFactory.createCache();
		Cache byPath = EhCacheFactory.createCache("does-not-matter.xml");
		Cache byFile = EhCacheFactory.createCache(new File("does-not-matter.xml"));
		cache.put("k", "v");
		assertEquals("v", byPath.get("k"));
		byFile.put("short", 1, 1);
		assertEquals(Integer.valueOf(1), cache.get("short"));
		Thread.sleep(2100);
		assertNull(cache.get("short"));
		assertEquals("v", cache.get("k"));
		cache.delete("k");
		assertNull(byFile.get("k"));
		// closing one cache leaves the others working
		byFile.put("kept", 2);
		((EhCache) cache).close();
		((EhCache) cache).close();
		assertEquals(Integer.valueOf(2), byPath.get("kept"));
		((EhCache) byPath).close();
		assertEquals(Integer.valueOf(2), byFile.get("kept"));
		((EhCache) byFile).close();
		// a cache created after the last close works on a new manager
		Cache again = EhCacheFactory.createCache();
		assertNull(again.get("kept"));
		again.put("again", 1);
		assertEquals(Integer.valueOf(1), again.get("again"));
		((EhCache) again).close();
	}
}

/*
 * Tours the library as a caller would: IP address conversion, an LRU cache and an EhCache, binding
 * an XML string into nested beans, then creating and querying a table through a pooled DbUtils
 * helper. Each step prints its own result and shares no state with the others. The nested classes
 * are the beans that the XML and database steps fill.
 */
package com.sys.common.example;

import com.sys.common.Cache;
import com.sys.common.factory.EhCacheFactory;
import com.sys.common.factory.LRUCacheFactory;
import com.sys.common.support.EhCache;
import com.sys.common.util.IPAddressUtils;
import com.sys.common.util.db.dbutils.JdbcC3P0DBUtils;
import com.sys.common.util.xml.XmlUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 示例: 以使用者的方式调用本工具库的各个模块
 */
public class Example {

	public static void main(String[] args) {
		// 001_common: IP地址转换
		long ip = IPAddressUtils.ddnip2decimalNum("192.168.1.10");
		System.out.println("192.168.1.10 -> " + ip + " -> " + IPAddressUtils.decimalNum2ddnip(ip));
		System.out.println("192.168.1.10 is LAN: " + IPAddressUtils.isLANIP("192.168.1.10"));
		System.out.println("ip2UUID(192.168.1.10) = " + IPAddressUtils.ip2UUID("192.168.1.10"));

		// 002_common: LRU缓存与EhCache
		Cache lru = LRUCacheFactory.createCache(2);
		lru.put("a", 1);
		lru.put("b", 2);
		lru.put("c", 3);
		System.out.println("LRU(2) after a,b,c: a=" + lru.get("a") + ", c=" + lru.get("c"));
		Cache ehcache = EhCacheFactory.createCache();
		ehcache.put("greeting", "hello");
		System.out.println("EhCache greeting = " + ehcache.get("greeting"));
		((EhCache) ehcache).close();

		// 004_xml: Xml转换为Java对象
		Order order = XmlUtils.xml2Object("<root><order><id>7</id><customer>Li</customer>"
				+ "<items><item><name>pen</name><count>2</count></item>"
				+ "<item><name>ink</name><count>1</count></item></items></order></root>", Order.class);
		System.out.println("xml2Object: " + order);

		// 003_db: 通过c3p0连接池与DbUtils读写H2内存数据库(密码为ENC加密形式)
		JdbcC3P0DBUtils jdbc = JdbcC3P0DBUtils.getInstance();
		// The table must exist before the inserts; each ? takes the next value from its list in
		// order.
		jdbc.update("CREATE TABLE person (id INT PRIMARY KEY, name VARCHAR(32))");
		jdbc.save("INSERT INTO person (id, name) VALUES (?, ?)", Arrays.asList(1, "Zhang"));
		jdbc.save("INSERT INTO person (id, name) VALUES (?, ?)", Arrays.asList(2, "Wang"));
		System.out.println("queryMap: " + jdbc.queryMap("SELECT id, name FROM person ORDER BY id"));
		// The single parameter is 2, so the row found is Wang's.
		Person person = (Person) jdbc.find("SELECT id, name FROM person WHERE id = ?", Arrays.<Object>asList(2), Person.class);
		System.out.println("find as bean: " + person);
	}

	/** Xml中的订单 */
	public static class Order {
		private String id;
		private String customer;
		private List<Item> items;

		@Override
		public String toString() {
			return "Order[id=" + id + ", customer=" + customer + ", items=" + items + "]";
		}
	}

	/** 订单中的商品 */
	public static class Item {
		private String name;
		private int count;

		@Override
		public String toString() {
			return name + "x" + count;
		}
	}

	/** 数据库中的人员 */
	public static class Person {
		private int id;
		private String name;

		/**
		 * The getters and setters expose id and name as bean properties for the row mapping.
		 */
		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "Person[id=" + id + ", name=" + name + "]";
		}
	}
}

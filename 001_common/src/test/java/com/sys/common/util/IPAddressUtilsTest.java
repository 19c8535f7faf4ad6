/*
 * Tests IPAddressUtils conversion between dotted IPv4 text, its unsigned 32-bit number and four
 * bytes, in single, list, set and array forms. It also covers LAN and inclusive range checks,
 * local address lookup, and name-based UUIDs built from an IP's bytes. Last comes getNearIps,
 * which picks up to num members of a set that lie closest, by order, to a given address. The two
 * helpers build the expected sets.
 */
package com.sys.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

public class IPAddressUtilsTest {

	private static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}

	private static Set<Long> longs(long... values) {
		Set<Long> result = new HashSet<Long>();
		for (long value : values) {
			result.add(value);
		}
		return result;
	}

	@Test
	public void convertsAndChecksIPv4() {
		assertTrue(IPAddressUtils.isIPv4Address("192.168.1.10"));
		assertFalse(IPAddressUtils.isIPv4Address("256.1.1.1"));
		assertFalse(IPAddressUtils.isIPv4Address("1.2.3"));
		// 192 * 16777216 + 168 * 65536 + 1 * 256 + 10 = 3232235786, above Integer.MAX_VALUE, hence
		// a long.
		assertEquals(3232235786L, IPAddressUtils.ddnip2decimalNum("192.168.1.10"));
		assertEquals("192.168.1.10", IPAddressUtils.decimalNum2ddnip(3232235786L));
		assertEquals("255.255.255.255", IPAddressUtils.decimalNum2ddnip(4294967295L));
		byte[] bytes = IPAddressUtils.ddnip2byte("200.1.2.3");
		// Bytes are signed, so octet 200 is stored as 200 - 256 = -56 and must convert back to
		// 200.
		assertEquals(-56, bytes[0]);
		assertEquals("200.1.2.3", IPAddressUtils.byte2ddnip(bytes));
		assertEquals(Arrays.asList(1L, 2L), IPAddressUtils.ddnip2decimalNum(Arrays.asList("0.0.0.1", "0.0.0.2")));
		assertEquals(2, IPAddressUtils.ddnip2decimalNum(new String[] { "0.0.0.1", "0.0.0.2" }).length);
		assertEquals(longs(1, 2), IPAddressUtils.ddnip2decimalNum(set("0.0.0.1", "0.0.0.2")));
		List<String> ips = IPAddressUtils.decimalNum2ddnip(Arrays.asList(1L, 256L));
		assertEquals(Arrays.asList("0.0.0.1", "0.0.1.0"), ips);
		assertEquals(set("0.0.0.1"), IPAddressUtils.decimalNum2ddnip(longs(1)));
		assertArrayEquals(new String[] { "192.168.1.10", "10.0.0.1" },
				IPAddressUtils.decimalNum2ddnip(new Long[] { 3232235786L, 167772161L }));
		assertTrue(IPAddressUtils.isLANIP("10.1.2.3"));
		assertTrue(IPAddressUtils.isLANIP("172.31.255.255"));
		assertFalse(IPAddressUtils.isLANIP("172.32.0.0"));
		assertTrue(IPAddressUtils.isIpInRange("10.0.0.5", "10.0.0.1", "10.0.0.5"));
		assertFalse(IPAddressUtils.isIpInRange("10.0.0.6", "10.0.0.1", "10.0.0.5"));
	}

	@Test
	public void rejectsInvalidInput() {
		// Five parts, a blank string and non-numeric parts must each raise
		// IllegalArgumentException.
		String[] bad = { "1.2.3.4.5", " ", "a.b.c.d" };
		for (String ip : bad) {
			try {
				IPAddressUtils.ddnip2decimalNum(ip);
				fail(ip);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			// 4294967296 is 2^32, one past 255.255.255.255.
			IPAddressUtils.decimalNum2ddnip(4294967296L);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// A 16-byte array, the size of an IPv6 address, is rejected.
			IPAddressUtils.byte2ddnip(new byte[16]);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void readsLocalAddresses() {
		// Depends on the machine: the loopback address must be listed, and the chosen local
		// address must be IPv4 and among the listed ones.
		List<String> all = IPAddressUtils.getAllLocalHostIP();
		assertTrue(all.contains("127.0.0.1"));
		String local = IPAddressUtils.getLocalStringIPAddress();
		assertTrue(IPAddressUtils.isIPv4Address(local));
		assertTrue(all.contains(local));
		assertNotNull(IPAddressUtils.getLocalIPAddress());
	}

	@Test
	public void turnsIpIntoNameBasedUUID() {
		String uuid = IPAddressUtils.ip2UUID("192.168.1.10");
		// ip2UUID is the lowercase, hyphenated name-based UUID of the IP text's default-charset
		// bytes. UUIDUtils with upper case and no hyphens gives the same value as 32 upper-case
		// hex digits.
		assertEquals(UUID.nameUUIDFromBytes("192.168.1.10".getBytes()).toString(), uuid);
		assertEquals(36, uuid.length());
		assertEquals(uuid.toLowerCase(), uuid);
		assertEquals(IPAddressUtils.ip2UUID(IPAddressUtils.getLocalStringIPAddress()), IPAddressUtils.localIp2UUID());
		assertEquals(uuid.replace("-", "").toUpperCase(), UUIDUtils.getUUIDFromBytes("192.168.1.10".getBytes(), true, false));
	}

	@Test
	public void findsNearIps() {
		Set<String> ranges = set("10.0.0.1", "10.0.0.3", "10.0.0.5", "10.0.0.7", "10.0.0.9");
		// in the middle, both sides together not more than num
		assertEquals(set("10.0.0.1", "10.0.0.3"), IPAddressUtils.getNearIps("10.0.0.2", ranges, 2));
		assertEquals(set("10.0.0.3"), IPAddressUtils.getNearIps("10.0.0.4", ranges, 1));
		// in the middle, more gathered than num: cut around the given IP
		assertEquals(set("10.0.0.5", "10.0.0.7"), IPAddressUtils.getNearIps("10.0.0.6", ranges, 2));
		assertEquals(set("10.0.0.3", "10.0.0.5", "10.0.0.7", "10.0.0.9"), IPAddressUtils.getNearIps("10.0.0.6", ranges, 4));
		// head and tail
		assertEquals(set("10.0.0.1", "10.0.0.3"), IPAddressUtils.getNearIps("10.0.0.0", ranges, 2));
		// An address above every member takes the last num members.
		assertEquals(set("10.0.0.7", "10.0.0.9"), IPAddressUtils.getNearIps("10.0.0.10", ranges, 2));
		// num not below the set's size: the set itself
		Set<Long> longRanges = longs(1, 3, 5);
		assertSame(longRanges, IPAddressUtils.getNearIps(4L, longRanges, 3));
		assertEquals(longs(1, 3), IPAddressUtils.getNearIps(2L, longRanges, 2));
		assertEquals(longs(3), IPAddressUtils.getNearIps(4L, longs(1, 3, 5, 7, 9), 1));
		try {
			// num of zero is rejected.
			IPAddressUtils.getNearIps(4L, longRanges, 0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}

/*
 * Checks VersionUtils on server versions such as 1.20.2024010112, where 1.2.3 and a three-digit
 * first part are refused, and on client versions of numeric parts. Comparisons return true only
 * when the first version is strictly newer.
 */
package com.sys.common.util.version;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class VersionUtilsTest {

	@Test
	public void checksAndComparesServerVersions() {
		assertTrue(VersionUtils.checkServerVersion("1.20.2024010112"));
		assertFalse(VersionUtils.checkServerVersion("1.2.3"));
		assertFalse(VersionUtils.checkServerVersion("100.2.2024010112"));
		// Parts compare as numbers: 9999999999 beats 2024010112, and in client versions 10 beats
		// 9.
		assertTrue(VersionUtils.compareServer("1.2.9999999999", "1.2.2024010112"));
		assertFalse(VersionUtils.compareServer("1.2.2024010112", "1.3.2024010112"));
		assertFalse(VersionUtils.compareServer("1.2.2024010112", "1.2.2024010112"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void compareServerRejectsBadVersion() {
		VersionUtils.compareServer("1.2", "1.2.2024010112");
	}

	@Test
	public void checksAndComparesClientVersions() {
		assertTrue(VersionUtils.checkClientVersion("1.2.3"));
		assertFalse(VersionUtils.checkClientVersion("1.2a"));
		assertTrue(VersionUtils.compareClient("1.10", "1.9"));
		// Equal versions are not newer; an extra part makes 1.2.1 newer than 1.2, yet 1.2 is not
		// newer than 1.2.0.
		assertFalse(VersionUtils.compareClient("1.2", "1.2.0"));
		assertTrue(VersionUtils.compareClient("1.2.1", "1.2"));
		assertFalse(VersionUtils.compareClient("1.2", "1.3.1"));
		assertTrue(VersionUtils.checkVersion("2.0"));
		assertTrue(VersionUtils.compare("2.0.1", "2.0"));
		assertFalse(VersionUtils.compare("1.9", "2.0"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void compareClientRejectsBadVersion() {
		VersionUtils.compareClient("1.x", "1.0");
	}
}

/*
 * Tests MACAddressUtils: validating six-group MAC text, and converting six bytes to hex text
 * joined by colons or hyphens and back. It also reads this host's MAC.
 */
package com.sys.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MACAddressUtilsTest {

	@Test
	public void checksAndConverts() {
		// Validity ignores case and accepts colons and hyphens mixed within one address.
		assertTrue(MACAddressUtils.isMACAddress("AA-bb:cc-dd:ee-ff"));
		assertFalse(MACAddressUtils.isMACAddress("aa:bb:cc:dd:ee"));
		assertFalse(MACAddressUtils.isMACAddress("gg:bb:cc:dd:ee:ff"));
		byte[] mac = { (byte) 0xaa, 0x0a, 0, 1, 2, (byte) 0xff };
		// Each byte prints as two lowercase hex digits with a leading zero, so 0x0a becomes 0a;
		// the default delimiter is a colon.
		assertEquals("aa:0a:00:01:02:ff", MACAddressUtils.byte2string(mac));
		assertEquals("aa-0a-00-01-02-ff", MACAddressUtils.byte2string(mac, MACAddressUtils.Delimiter.HYPHEN));
		// Parsing accepts upper-case hex.
		assertArrayEquals(mac, MACAddressUtils.string2byte("AA:0A:00:01:02:FF"));
		assertArrayEquals(mac, MACAddressUtils.string2byte("aa-0a-00-01-02-ff", MACAddressUtils.Delimiter.HYPHEN));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsWrongLength() {
		// Eight bytes is not a MAC length.
		MACAddressUtils.byte2string(new byte[8]);
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsMismatchedDelimiter() {
		// string2byte without a delimiter expects colons, so hyphenated text is rejected.
		MACAddressUtils.string2byte("aa-0a-00-01-02-ff");
	}

	@Test
	public void readsLocalMac() {
		byte[] mac = MACAddressUtils.getLocalMACAddress();
		String text = MACAddressUtils.getLocalStringMACAddress();
		// the host name may resolve to an address without hardware, such as loopback
		assertEquals(mac == null, text == null);
		if (mac != null) {
			assertEquals(MACAddressUtils.byte2string(mac), text);
			// The hyphen form must equal the colon form with each colon replaced.
			assertEquals(text.replace(':', '-'), MACAddressUtils.getLocalStringMACAddress(MACAddressUtils.Delimiter.HYPHEN));
		}
	}
}

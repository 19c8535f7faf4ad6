/*
 * Tests NetUtils: ping answers false for a bad or null host and when interrupted, and isPortOpen
 * is checked against a socket the test opens and then closes.
 */
package com.sys.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

public class NetUtilsTest {

	@Test
	public void pingsThisMachine() {
		assertTrue(NetUtils.ping("127.0.0.1"));
		assertTrue(NetUtils.ping("127.0.0.1", 1500));
		// A host that looks like a command option must not count as reachable.
		assertFalse(NetUtils.ping("-c"));
		assertFalse(NetUtils.ping(null));
	}

	@Test
	public void answersFalseWhenInterrupted() {
		// the wait for the ping process ends at once, before its output is read
		Thread.currentThread().interrupt();
		try {
			assertFalse(NetUtils.ping("127.0.0.1"));
		} finally {
			// Clears the flag so later tests on this thread are not affected.
			Thread.interrupted();
		}
	}

	@Test
	public void checksOpenPort() throws Exception {
		// Port 0 lets the system choose a free port; once it is closed, the port must read as
		// closed within 500 ms.
		ServerSocket server = new ServerSocket(0);
		int port = server.getLocalPort();
		assertTrue(NetUtils.isPortOpen("127.0.0.1", port));
		server.close();
		assertFalse(NetUtils.isPortOpen("127.0.0.1", port, 500));
	}
}

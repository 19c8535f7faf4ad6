/*
 * Checks that FileDownloadLimitUtils copies streams and files byte for byte, through short reads
 * and read errors, while VrvPerRequestTokenBucket throttles it. The last test drives the bucket
 * directly and then puts its static settings back.
 */
package com.sys.common.util.file.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDownloadLimitUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A fixed seed gives the same bytes on every run.
	 */
	private static byte[] randomBytes(int size) {
		byte[] bytes = new byte[size];
		new Random(7).nextBytes(bytes);
		return bytes;
	}

	@Test
	public void copiesBytesUnchanged() throws Exception {
		// 12411 bytes is not a multiple of 4096, so a trailing partial chunk must also be copied.
		byte[] data = randomBytes(3 * 4096 + 123);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileDownloadLimitUtils.download(new ByteArrayInputStream(data), out, 1024 * 1024, 10);
		assertArrayEquals(data, out.toByteArray());

		File src = folder.newFile("src.bin");
		File dest = new File(folder.getRoot(), "dest.bin");
		Files.write(src.toPath(), data);
		// The path overload creates the destination file.
		FileDownloadLimitUtils.download(src.getPath(), dest.getPath());
		assertArrayEquals(data, Files.readAllBytes(dest.toPath()));
	}

	@Test
	public void copiesPastShortReadsUntilEndOfStream() throws Exception {
		byte[] data = randomBytes(10000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// a SequenceInputStream returns only the rest of its first part at the boundary
		FileDownloadLimitUtils.download(new SequenceInputStream(new ByteArrayInputStream(data, 0, 5000),
				new ByteArrayInputStream(data, 5000, 5000)), out, 1024 * 1024, 10);
		assertArrayEquals(data, out.toByteArray());
	}

	@Test(expected = IOException.class, timeout = 30000)
	public void reportsReadErrors() throws Exception {
		// The first 5000 bytes read normally and then the second part throws; the IOException must
		// reach the caller, and the timeout keeps a hung copy from stalling the build.
		InputStream failing = new SequenceInputStream(new ByteArrayInputStream(randomBytes(5000)), new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("disk gone");
			}
		});
		FileDownloadLimitUtils.download(failing, new ByteArrayOutputStream(), 1024 * 1024, 10);
	}

	@Test(timeout = 30000)
	public void keepsLimitsUnderOneToken() throws Exception {
		byte[] data = randomBytes(6000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long start = System.currentTimeMillis();
		// A limit of 2000, below one 4096-byte token, must still throttle: 6000 bytes at 2000 per
		// second take at least 3000 ms.
		FileDownloadLimitUtils.download(new ByteArrayInputStream(data), out, 2000, 10);
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertArrayEquals(data, out.toByteArray());
	}

	@Test
	public void refusesTokensPastLimitAndConcurrency() {
		VrvPerRequestTokenBucket bucket = VrvPerRequestTokenBucket.getInstance();
		// 4 KB per period at 1 KB per token gives four tokens per period, and a 3600-second period
		// keeps them from refilling during the test; rebuildParameter follows the three setters so
		// it works from the new values.
		VrvPerRequestTokenBucket.setSizeLimit(4 * 1024);
		VrvPerRequestTokenBucket.setTokenPermitSize(1024);
		VrvPerRequestTokenBucket.setBucketFileSecond(3600);
		VrvPerRequestTokenBucket.rebuildParameter();
		VrvPerRequestTokenBucket.setDownloadConcurrency(1);
		try {
			// four tokens a period for one request, then refused
			assertTrue(bucket.tryTake(-1, 3));
			assertTrue(bucket.tryTake(-1, 1));
			assertFalse(bucket.tryTake(-1, 1));
			// a second request waits while the first is open
			assertFalse(bucket.tryTake(-2, 1));
			// Completing the first request frees its slot, and the second gets all four tokens
			// because tokens are counted per request.
			bucket.completed(-1);
			assertTrue(bucket.tryTake(-2, 4));
			bucket.completed(-2);
		} finally {
			// Restores the settings that the other downloads use, with rebuildParameter again
			// after the size settings.
			VrvPerRequestTokenBucket.setSizeLimit(FileDownloadLimitUtils.speedLimitSize);
			VrvPerRequestTokenBucket.setTokenPermitSize(4096);
			VrvPerRequestTokenBucket.setBucketFileSecond(1);
			VrvPerRequestTokenBucket.rebuildParameter();
			VrvPerRequestTokenBucket.setDownloadConcurrency(FileDownloadLimitUtils.downloadConcurrency);
		}
	}
}

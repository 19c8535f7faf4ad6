/*
 * Tests the BaseTest fixture readers on a temporary file. Reading by path or by File must return
 * the written bytes or text. A missing file must raise a RuntimeException, and a blank path an
 * IllegalArgumentException.
 */
package com.sys.common.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BaseTestTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsFixtureFiles() throws Exception {
		File file = folder.newFile("a.json");
		Files.write(file.toPath(), "{\"a\":1}".getBytes());
		assertArrayEquals("{\"a\":1}".getBytes(), BaseTest.read(file.getPath()));
		assertEquals("{\"a\":1}", BaseTest.read2String(file));
		assertEquals("{\"a\":1}", BaseTest.read2String(file.getPath()));
		// The resources path is absolute and ends with a slash.
		assertEquals(new File("src/test/resources/").getAbsolutePath() + "/", BaseTest.TEST_RESOURCES_PATH);
	}

	@Test(expected = RuntimeException.class)
	public void missingFileThrows() {
		BaseTest.read(new File(folder.getRoot(), "none.json"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void blankPathThrows() {
		BaseTest.read2String(" ");
	}
}

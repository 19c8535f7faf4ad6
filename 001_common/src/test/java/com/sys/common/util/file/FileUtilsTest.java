/*
 * Exercises FileUtils inside a temporary folder: adding text or bytes at either end of a file,
 * reading a count of bytes from either end, cutting a file into numbered pieces and joining them,
 * and creating, deleting and naming files. Each test builds its own files.
 */
package com.sys.common.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void appendsAndReadsAtHeadAndTail() throws Exception {
		File file = new File(folder.getRoot(), "a.txt");
		// The file does not exist yet, so this first append also creates it.
		FileUtils.appendContentToAfter(file, "middle");
		FileUtils.appendContentToHead(file, "head-");
		FileUtils.appendContentToAfter(file.getPath(), "-tail");
		FileUtils.appendContentToHead(file.getPath(), ">".getBytes());
		// Head additions go before everything written so far, so this call order builds
		// ">head-middle-tail", 17 bytes.
		assertEquals(">head-middle-tail", new String(Files.readAllBytes(file.toPath())));
		assertEquals(">head", FileUtils.readContentFromHead2String(file.getPath(), 5));
		assertEquals(">head", FileUtils.readContentFromHead2String(file, 5));
		assertEquals("-tail", FileUtils.readContentFromAfter2String(file.getPath(), 5));
		assertArrayEquals("tail".getBytes(), FileUtils.readContentFromAfter(file, 4));
		assertArrayEquals(">h".getBytes(), FileUtils.readContentFromHead(file.getPath(), 2));
		// blank text leaves the file as it is; reading past the end gives null
		FileUtils.appendContentToHead(file, "  ");
		// 17 is the length of ">head-middle-tail", and 18 is one byte more than the file holds.
		assertEquals(17, file.length());
		assertNull(FileUtils.readContentFromHead(file, 18));
	}

	@Test
	public void cutsAndLinksBySize() throws Exception {
		byte[] data = new byte[2500];
		new Random(3).nextBytes(data);
		File src = new File(folder.getRoot(), "movie.avi");
		FileUtils.createFile(data, src);
		File pieces = folder.newFolder("pieces");
		// 2500 bytes in 1000-byte pieces make 3 pieces named after the source plus a number; the
		// third, movie.avi_3, holds the 500 bytes left over.
		assertEquals(3, FileUtils.cutBySize(src.getPath(), 1000, pieces.getPath()));
		assertEquals(500, new File(pieces, "movie.avi_3").length());
		File out = folder.newFolder("out");
		// the returned path is that of the joined file in the target directory
		assertArrayEquals(data, FileUtils.getBytes(FileUtils.link(new File(pieces, "movie.avi_count").getPath(), out.getPath())));
		assertArrayEquals(data, FileUtils.getBytes(new File(out, "movie.avi")));
		// The cut leaves the source intact.
		assertArrayEquals(data, FileUtils.getBytes(src.getPath()));
		// a missing piece gives null, as the count file's errors do
		assertTrue(new File(pieces, "movie.avi_2").delete());
		assertNull(FileUtils.link(new File(pieces, "movie.avi_count").getPath(), out.getPath()));
	}

	@Test
	public void createsDeletesAndNamesFiles() throws Exception {
		// The missing parent folders x/y are created along the way.
		FileUtils.createFile("text", folder.getRoot().getPath() + "/x/y", "b.TXT");
		File created = new File(folder.getRoot(), "x/y/b.TXT");
		assertEquals("text", new String(Files.readAllBytes(created.toPath())));
		// The suffix keeps its case and comes after the last dot; a name without a dot gives an
		// empty suffix.
		assertEquals("TXT", FileUtils.getFileSuffix(created));
		assertEquals("txt", FileUtils.getFileSuffix("1.a.txt"));
		assertEquals("", FileUtils.getFileSuffix("abc"));
		// deleteFile removes a folder together with its contents, and returns true for null.
		assertTrue(FileUtils.deleteFile(new File(folder.getRoot(), "x")));
		assertFalse(new File(folder.getRoot(), "x").exists());
		assertTrue(FileUtils.deleteFile(null));
	}

	@Test(expected = RuntimeException.class)
	public void failsToCreateFileUnderAFile() throws Exception {
		FileUtils.createFile("text", new File(folder.newFile("plain.txt"), "b.txt"));
	}
}

/*
 * Checks that FileLinerReader passes each line to a callback with a number counted from one,
 * whether built from a File, a path or a File with a charset.
 */
package com.sys.common.util.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLinerReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Records each callback as "number:text", so one list comparison covers both order and
	 * numbering.
	 */
	private static List<String> readAll(FileLinerReader reader) {
		final List<String> lines = new ArrayList<String>();
		reader.read(new FileLinerReader.LineCallback() {
			@Override
			public void onLine(String lineText, int lineNo) {
				lines.add(lineNo + ":" + lineText);
			}
		});
		return lines;
	}

	@Test
	public void readsLineByLine() throws Exception {
		File file = folder.newFile("a.txt");
		// The empty second line arrives as an empty string, and the final newline adds no fourth
		// line.
		Files.write(file.toPath(), "第一行\n\nthird\n".getBytes("UTF-8"));
		assertEquals(Arrays.asList("1:第一行", "2:", "3:third"), readAll(new FileLinerReader(file)));
		assertEquals(Arrays.asList("1:第一行", "2:", "3:third"), readAll(new FileLinerReader(file.getPath())));
		Files.write(file.toPath(), "é".getBytes("ISO-8859-1"));
		assertEquals(Arrays.asList("1:é"), readAll(new FileLinerReader(file, Charset.forName("ISO-8859-1"))));
	}

	@Test(expected = RuntimeException.class)
	public void failsOnMissingPath() {
		readAll(new FileLinerReader(new File(folder.getRoot(), "none.txt").getPath()));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsDirectories() {
		// A directory is rejected in the constructor, before any read.
		new FileLinerReader(folder.getRoot());
	}
}

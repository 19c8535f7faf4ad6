/*
 * Checks BinFileUtils.parse, which splits each line of a file into fields and returns one map per
 * line, keyed by field position from 1. The default separator is the ESC character, and overloads
 * take a path or File, a separator regex and a charset.
 */
package com.sys.common.util.file.bin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BinFileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds the map expected for one line, with fields numbered from 1.
	 */
	private static Map<Integer, String> row(String... values) {
		Map<Integer, String> row = new LinkedHashMap<Integer, String>();
		for (int i = 0; i < values.length; i++) {
			row.put(i + 1, values[i]);
		}
		return row;
	}

	@Test
	public void parsesEscSeparatedLines() throws Exception {
		char esc = 27;
		File file = folder.newFile("data.bin");
		// Trailing separators add no empty fields, while a line with nothing on it gives one empty
		// field.
		Files.write(file.toPath(), ("张三" + esc + "20" + esc + esc + "\n\nb" + esc + "c" + esc + esc).getBytes("UTF-8"));
		List<Map<Integer, String>> rows = BinFileUtils.parse(file.getPath());
		assertEquals(3, rows.size());
		assertEquals(row("张三", "20"), rows.get(0));
		assertEquals(row(""), rows.get(1));
		assertEquals(row("b", "c"), rows.get(2));
		assertEquals(rows, BinFileUtils.parse(file));
	}

	@Test
	public void parsesWithSeparatorAndCharset() throws Exception {
		File file = folder.newFile("data.txt");
		Files.write(file.toPath(), "é|1".getBytes("ISO-8859-1"));
		// The separator is a regular expression, so the pipe must be escaped.
		assertEquals(row("é", "1"), BinFileUtils.parse(file, "\\|", "ISO-8859-1").get(0));
		assertEquals(0, BinFileUtils.parse(folder.newFile("empty.txt").getPath(), ",").size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsMissingFile() {
		BinFileUtils.parse(new File(folder.getRoot(), "none.bin"));
	}

	@Test(expected = RuntimeException.class)
	public void failsOnFileThatCannotBeOpened() throws Exception {
		BinFileUtils.parse(folder.newFolder("dir.bin"));
	}
}

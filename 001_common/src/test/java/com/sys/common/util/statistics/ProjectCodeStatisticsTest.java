/*
 * Builds a small project in a temporary folder and checks what ProjectCodeStatistics counts there:
 * its src folders come from .classpath, and each counted file yields a CodeFileInfo with type,
 * code line count and author. A second test captures what the static entry point prints.
 */
package com.sys.common.util.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectCodeStatisticsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Creates missing parent folders so nested paths can be written directly.
	 */
	private void write(String path, String text) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void countsCodeLinesPerFile() throws Exception {
		write(".classpath", "<classpath><classpathentry kind=\"src\" path=\"src/main/java\"/>"
				+ "<classpathentry kind=\"src\" path=\"src/test/java\"/><classpathentry kind=\"lib\" path=\"lib\"/></classpath>");
		// Only the class line, the field line and the closing brace count as code; package,
		// import, blank and comment lines do not, giving 3.
		write("src/main/java/a/A.java", "package a;\nimport java.util.List;\n/**\n * Demo\n * @author 作者: Zhang\n */\n"
				+ "public class A {\n\t// comment\n\tint x = 1;\n\t/* one line */\n\n}\n");
		write("src/main/java/a/b/Notes.txt", "text\n");
		write("src/main/java/a/.hidden", "x\n");
		write("src/test/java/a/ATest.java", "class ATest {}\n");
		List<CodeFileInfo> infos = new ProjectCodeStatistics(folder.getRoot().getPath()).analyseProject();
		Map<String, CodeFileInfo> byType = new HashMap<String, CodeFileInfo>();
		for (CodeFileInfo info : infos) {
			byType.put(info.getType().getName(), info);
		}
		// Only two of the five files written are counted, one typed Java and one Txt.
		assertEquals(2, infos.size());
		assertEquals(3, byType.get("Java").getCodeLineCount());
		assertEquals("Zhang", byType.get("Java").getAuthor());
		assertEquals(0, byType.get("Txt").getCodeLineCount());
		// A file without an author tag reports this fixed text.
		assertEquals("未知", byType.get("Txt").getAuthor());
	}

	@Test
	public void showsTheWorkingDirectoryProject() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Output is redirected so it can be searched, and restored in finally even if the call
		// throws.
		System.setOut(new PrintStream(bytes));
		try {
			// the module folder has no .classpath, so no files are counted
			ProjectCodeStatistics.showProjectStatisticsInfo();
		} finally {
			System.setOut(out);
		}
		assertTrue(bytes.toString().contains("[0]"));
	}
}

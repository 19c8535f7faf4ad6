/*
 * Tests ImageUtils reading whole content from a path, a File and a stream, and its check for image
 * file suffixes.
 */
package com.sys.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsImageContent() throws Exception {
		// Ten thousand bytes with only the last one non-zero, so content that is cut short or
		// loses its end does not match.
		byte[] data = new byte[10000];
		data[9999] = 9;
		File image = folder.newFile("a.png");
		Files.write(image.toPath(), data);
		assertArrayEquals(data, ImageUtils.getImageContent(image.getPath()));
		assertArrayEquals(data, ImageUtils.getImageContent(image));
		assertArrayEquals(data, ImageUtils.getImageContent(new ByteArrayInputStream(data)));
	}

	@Test(expected = IllegalStateException.class)
	public void missingFileThrows() {
		// A missing file surfaces as IllegalStateException, not as an IO exception.
		ImageUtils.getImageContent(new File(folder.getRoot(), "none.png"));
	}

	@Test
	public void tellsImagesBySuffix() {
		// The suffix match ignores case, and only the text after the last dot counts. So a.png.txt
		// is not an image, and neither is a bare png with no dot.
		assertTrue(ImageUtils.isImage("a.PNG"));
		assertTrue(ImageUtils.isImage("x.y.jpeg"));
		assertFalse(ImageUtils.isImage("a.png.txt"));
		assertFalse(ImageUtils.isImage("png"));
		assertFalse(ImageUtils.isImage(" "));
	}
}

/*
 * Checks PrintUtils by capturing standard output and error in byte buffers. Arrays print in
 * Arrays.toString form, beans as Name{field=value}, and null as the word null. toBinaryString pads
 * its result to the type's full bit width.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PrintUtils keeps System.out and System.err as they are when it loads, so the streams are
 * replaced before its first use here.
 */
public class PrintUtilsTest {

	/**
	 * Buffers behind the replaced streams; take reads and empties them between checks.
	 */
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static final ByteArrayOutputStream ERR = new ByteArrayOutputStream();
	private static PrintStream out;
	private static PrintStream err;

	static class Bean {
		private int id = 1;
	}

	@BeforeClass
	public static void captureStreams() {
		out = System.out;
		err = System.err;
		System.setOut(new PrintStream(OUT, true));
		System.setErr(new PrintStream(ERR, true));
	}

	@AfterClass
	public static void restoreStreams() {
		System.setOut(out);
		System.setErr(err);
	}

	private static String take(ByteArrayOutputStream stream) {
		// Line separators become \n so the expected strings hold on any platform.
		String text = stream.toString().replace(System.getProperty("line.separator"), "\n");
		stream.reset();
		return text;
	}

	@Test
	public void printsArraysElementWise() {
		PrintUtils.print(new int[] { 1, 2 });
		PrintUtils.print(new long[] { 3 });
		PrintUtils.print(new char[] { 'a' });
		PrintUtils.print(new boolean[] { true });
		PrintUtils.println(new double[] { 1.5 });
		PrintUtils.println(new String[] { "a", null });
		PrintUtils.println(null);
		PrintUtils.print("x");
		// print adds nothing after each array, so the four print calls run together before
		// println's newline.
		assertEquals("[1, 2][3][a][true][1.5]\n[a, null]\nnull\nx", take(OUT));
		PrintUtils.printErr(new short[] { 1 });
		PrintUtils.printErr(new float[] { 2 });
		PrintUtils.printErrln(new byte[] { 3 });
		PrintUtils.printErrln("e");
		assertEquals("[1][2.0][3]\ne\n", take(ERR));
	}

	@Test
	public void printsBeans() {
		PrintUtils.printBean(new Bean());
		PrintUtils.printlnBean(null);
		PrintUtils.printlnBeanCollection(Arrays.asList(new Bean(), null));
		PrintUtils.printBeanCollection(null);
		// A collection prints its beans comma-separated without spaces, with a null element shown
		// as null.
		assertEquals("Bean{id=1}null\n[Bean{id=1},null]\nnull", take(OUT));
	}

	@Test
	public void formatsBinaryStrings() {
		// Results are zero-padded to the type's width: 32 digits for int, 16 for short, 8 for
		// byte, 64 for long.
		assertEquals("00000000000000000000000000000101", PrintUtils.toBinaryString(5));
		// -1 as a short shows only its own 16 bits.
		assertEquals("1111111111111111", PrintUtils.toBinaryString((short) -1));
		assertEquals("00000011", PrintUtils.toBinaryString((byte) 3));
		assertEquals(64, PrintUtils.toBinaryString(5L).length());
		// Floats show their IEEE bit pattern: 1.0f is sign 0, exponent 127 (01111111) and mantissa
		// 0.
		assertEquals("00111111100000000000000000000000", PrintUtils.toBinaryString(1.0f));
		// -2.0 has its sign bit set, so Long.toBinaryString already yields all 64 digits.
		assertEquals(Long.toBinaryString(Double.doubleToLongBits(-2.0)), PrintUtils.toBinaryString(-2.0));
	}
}

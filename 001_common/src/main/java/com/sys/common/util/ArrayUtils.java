/*
 * Static helpers for arrays: an empty test for object arrays, separator joins for object arrays
 * and each primitive array type, quoted joins that build SQL value lists, concatenation of several
 * arrays into one new array, and in-place sorting. Every join and merge checks its inputs through
 * Assert first, so a null argument ends in IllegalArgumentException before any output is built.
 * All join overloads share one loop in which a flag writes the separator before every element
 * except the first. sortAndJoin reuses the generic join after sorting, and the class cannot be
 * instantiated.
 */
package com.sys.common.util;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * 工具集： 数组工具类
 * 
 */
public class ArrayUtils {

	/**
	 * 数组是否为空
	 * 
	 */
	public static <T> boolean isEmpty(T[] array) {
		// Covers object arrays only; a null reference and a zero-length array both count as empty,
		// so new String[0] gives true.
		return array == null || array.length == 0;
	}

	/**
	 * 拼接数组<br>
	 * 
	 * 如数组 {"a","b","c"}，分隔字符为 " -- "，返回值应前值为：a -- b -- c
	 * 
	 * @param array 要拼接的数组，不允许为 null
	 * @param separator 分隔字符
	 * @return 返回值为拼接好的字符串
	 */
	public static <T> String join(final T[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		// For {"a","b","c"} with "-": a is appended with no separator, then "-b", then "-c",
		// giving "a-b-c"; an empty array yields "" and a null element is appended as the text null
		// by StringBuilder.
		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (T t : array) {

			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	/**
	 * The primitive overloads repeat the generic loop so each value goes through StringBuilder's
	 * primitive append without boxing; {1,2} with "," gives "1,2".
	 */
	public static String join(final int[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (int t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	public static String join(final long[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (long t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	/**
	 * Floats print in Java's float text form, so {1f, 2.5f} with ";" gives "1.0;2.5".
	 */
	public static String join(final float[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (float t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	public static String join(final double[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (double t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	public static String join(final short[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (short t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	/**
	 * Chars are appended as characters, not as codes: {'a','b'} with "" gives "ab".
	 */
	public static String join(final char[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (char t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	/**
	 * Bytes are appended as signed decimal numbers, not as text: {65,-1} with "," gives "65,-1".
	 */
	public static String join(final byte[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (byte t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	public static String join(final boolean[] array, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (boolean t : array) {
			if (flag)
				resultSb.append(separator);

			resultSb.append(t);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	/**
	 * Wraps each element in the quotation string and joins with the separator, so {"a","b"} with
	 * "'" and "," gives "'a','b'", the form of a SQL IN list.
	 */
	public static String joinStringForSql(final String[] array, final String quotation, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(quotation, "sql引号符不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (String t : array) {
			if (flag)
				resultSb.append(separator);

			// 元素内的引号符需转义（双写），防止SQL注入
			String escaped = t == null ? null : t.replace(quotation, quotation + quotation);
			// With "'" as the quotation, O'K becomes 'O''K'; a null element is concatenated as the
			// text null, giving 'null'.
			resultSb.append(quotation + escaped + quotation);

			flag = true;// 第一个元素之后标志置为true
		}

		return resultSb.toString();
	}

	/**
	 * Same quoting as joinStringForSql for boxed characters; with "'" the single element ' is
	 * doubled and then wrapped, giving four quote characters.
	 */
	public static String joinCharacterForSql(final Character[] array, final String quotation, String separator) {

		Assert.notNull(array, "要拼接的数组不能为null!");
		Assert.notNull(quotation, "sql引号符不能为null!");
		Assert.notNull(separator, "连接字符不能为null!");

		StringBuilder resultSb = new StringBuilder();

		boolean flag = false;// 标志：用于判断当前是否为第一个元素
		for (Character t : array) {
			if (flag) {
				resultSb.append(separator);
			}
			// 元素内的引号符需转义（双写），防止SQL注入
			String escaped = t == null ? null : t.toString().replace(quotation, quotation + quotation);
			resultSb.append(quotation + escaped + quotation);
			flag = true;// 第一个元素之后标志置为true
		}
		return resultSb.toString();
	}

	/**
	 * 数组的基本合并.<br>
	 * 
	 * 示例： <br>
	 * {@code
	 * <p>
	 * 合并一个数组
	 * </p>
	 * 
	 * Integer[] s = {1,2,3}<br>
	 * merge(s);<br>
	 * => {1,2,3}<br>
	 * <p>
	 * 合并两个及其以上数组
	 * </p>
	 * 
	 * Integer[] s = {1,2,3}<br>
	 * Integer[] e = {4,5}
	 * Integer[] rs = merge(s,e);<br>
	 * => {1,2,3,4,5}<br>
	 * }
	 * 
	 * @param arrays 多个数组,所有数组类型必须相同,且数组不为null
	 * @return 组合后的数组
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] merge(T[]... arrays) {

		// The element class comes from the runtime type of the varargs array: merge(Integer[],
		// Integer[]) passes an Integer[][] whose component's component is Integer, so the result
		// is a real Integer[] rather than Object[].
		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (T[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			// This first pass only sums lengths and rejects any null member, so a bad argument
			// fails before anything is allocated; {1,2,3} and {4,5} give len 5, and with no
			// arguments len stays 0 and an empty array is returned.
			len = len + ts.length;
		}

		// 定义新数组：获取数组元素类型

		T[] newT = (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), len);

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			// nfp is the write offset in newT: 0 for the first array and 3 after copying {1,2,3},
			// so {4,5} lands at indexes 3 and 4.
			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static int[] merge(int[]... arrays) {

		// The primitive merge overloads follow the generic one but allocate the result directly
		// with new, since the element type is fixed.
		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (int[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		int[] newT = new int[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static long[] merge(long[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (long[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		long[] newT = new long[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static float[] merge(float[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (float[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		float[] newT = new float[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static double[] merge(double[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (double[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		double[] newT = new double[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static short[] merge(short[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (short[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		short[] newT = new short[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static char[] merge(char[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (char[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		char[] newT = new char[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static byte[] merge(byte[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (byte[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		byte[] newT = new byte[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 合并
	 */
	public static boolean[] merge(boolean[]... arrays) {

		Assert.notNull(arrays, "要合并的数组集不能为空!");

		int len = 0;// 新建数组的容量

		for (boolean[] ts : arrays) {

			Assert.notNull(ts, "要合并的数组不能为空!");

			len = len + ts.length;
		}

		boolean[] newT = new boolean[len];

		int nfp = 0;// 表示new foot pointer

		for (int i = 0; i < arrays.length; i++) {

			System.arraycopy(arrays[i], 0, newT, nfp, arrays[i].length);

			nfp = nfp + arrays[i].length;
		}

		return newT;
	}

	/**
	 * 把一个数组进行排序。
	 * 
	 * @param arrays 要排序的数组，不能为null
	 * @return 排序后的数组
	 */
	public static <T> T[] sort(T[] arrays) {
		
		// Sorts in place with Arrays.sort, so the caller's array is reordered and the same
		// reference is returned; elements need a natural ordering, else Arrays.sort throws
		// ClassCastException.
		Assert.notNull(arrays, "要排序的数组不能为空!");
		
		Arrays.sort(arrays);
		
		return arrays;
	}

	/**
	 * 把一个数组进行排序，并使用指定的separator对其进行拼接成一个字符串。
	 * 
	 * @param arrays 要排序的数组，不能为null
	 * @return 排序后拼接成的字符串
	 */
	public static <T> String sortAndJoin(T[] arrays, String separator) {

		Assert.notNull(arrays, "要排序并合并的数组不能为空!");
		Assert.notNull(separator, "连接字符不能为null!");
		
		// The caller's array stays sorted after this call; {"c","a","b"} with "," returns "a,b,c".
		Arrays.sort(arrays);
		return join(arrays, separator);
	}

	/**
	 * Private constructor keeps this a static-only holder.
	 */
	private ArrayUtils() {
	}
}

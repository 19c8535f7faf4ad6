package com.sys.common.util;

import java.security.SecureRandom;

/**
 * 数学方面的工具类
 * 该工具类提供方法包括：
 * <ul>
 * <li>判断一个整型十进制数值是否为奇数</li>
 * <li>判断一个整型十进制数值是否为偶数</li>
 * <li>判断十进制的数值是否为2的幂</li>
 * <li>该方法返回一个0到n（n为传入的正整数）之间的随机正整数</li>
 * <li>该方法返回一个from到to之间的随机整数</li>
 * </ul>
 *
 */
public class MathUtils {

	/**
	 * 判断一个整型十进制数值是否为奇数
	 * 
	 * @param number 要进行判定的十进制的数值
	 * @return 如果该数值为奇数，返回true；否则返回false。
	 */
	public static boolean isOdd(long number) {
		/**
		 * 1. 首先判断一个二进制数的最后一位一定为0或者1；<br>
		 * 2. 而我们知道如果是0就表示为偶数；如果是1就表示为奇数；<br>
		 * 3. 自然若要判断一个二进制的最后一位为1，则直接用之和1&才能知道该值为1结果是true，还是为0结果是false
		 */
		if ((number & 1) == 1) 
			return true;
		else 
			return false;
	}
	
	/**
	 * 判断一个整型十进制数值是否为偶数
	 * 
	 * @param number 要进行判定的十进制的数值
	 * @return 如果该数值为偶数，返回true；否则返回false。
	 */
	public static boolean isEven(long number) {
		/**相反如果直接用之和1相与若为0，则表明为偶数*/
		if ((number & 1) == 0) 
			return true;
		else 
			return false;
	}

	/**
	 * 判断十进制的数值是否为2的幂
	 * @param  number 要进行判定的十进制的数值
	 * @return 如果该数值为2的幂，则返回true；否则返回false
	 */
	public static boolean isPowerOfTwo(long number) {
		/**
		 * 将数值与其减1后的结果按位相与，若结果为0，则其二进制表示中只有一个1，即为2的幂
		 * 例如十进制数值56，它用二进制表达为00111000，减1后变成00110111；
		 * 然后按位相与后结果为00110000，不为0，即返回false，即该数值不是2的幂。
		 * 若是此时有一个十进制数值8，它用二进制表达为00001000，减1后变成00000111；
		 * 然后按位相与后结果为00000000，为0，即返回true，即该数值是2的幂。
		 */
		if (number > 0 && (number & (number - 1)) == 0) {
			return true;
		}

		return false;
	}

	/**
	 * 该方法返回一个0（包含）到n（不包含，n为传入的正整数）之间的随机整数<br>
	 * 该方法等同于：
	 * <pre>
	 * SecureRandom random = new SecureRandom();
	 * int number = random.nextInt(n);
	 * </pre>
	 * @param n 生成随机数范围的上限
	 * @return 0到n（n为传入的正整数）之间的一个随机整数
	 * @throws IllegalArgumentException 如果传入的n不大于0
	 */
	public static int random(int n) {
		// A new SecureRandom is created on every call.
		SecureRandom random = new SecureRandom();
		// nextInt throws IllegalArgumentException when n is zero or negative.
		return random.nextInt(n);
	}

	/**
	 * 该方法返回一个from到to之间（均包含）的随机整数
	 * 
	 * @param from 生成随机数范围的下限
	 * @param to   生成随机数范围的上限
	 * @return from到to之间的一个随机整数
	 * @throws IllegalArgumentException 如果参数不满足{@code to > from}
	 */
	public static int random(int from, int to) {
		// Equal bounds are rejected, so the range always holds at least two values.
		Assert.isTrue(to > from, "to\u5fc5\u987b\u5927\u4e8efrom");
		SecureRandom random = new SecureRandom();
		// Example: from 3 and to 5 give nextInt(3), which yields 0..2, plus 3 for 3..5.
		return from + random.nextInt(to - from + 1);
	}

	/**
	 * Math工具类使用静态方法
	 */
	private MathUtils() {
	}
}

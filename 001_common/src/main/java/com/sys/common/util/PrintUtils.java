/*
 * Prints values to standard output or standard error, shows beans through reflection, and turns
 * primitive numbers into zero-padded binary strings. print, println, printErr and printErrln all
 * share one shape: null prints "null", arrays go to printArray with a stream and a newline flag,
 * and anything else goes straight to the stream. Bean printing writes only to standard output, and
 * the collection form wraps each printBean result in brackets with commas between them. The binary
 * methods mask narrow types to avoid sign extension and then left-pad with zeros to the type's bit
 * width.
 */
package com.sys.common.util;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

/**
 * The two streams are captured when the class is first initialized, so a later System.setOut or
 * System.setErr does not redirect this class's output.
 */
public class PrintUtils {


	/**PrintStream-out*/
	private static final PrintStream out = System.out;
	
	/**PrintStream-err*/
	private static final PrintStream err = System.err;
	
	
	/**
	 * 
	 * @方法名称：[将传入对象以标准输出流out的方式打印到控制台, 并追加一个换行符]
	 * @param object 目标对象
	 * 
	 */
	public static void println(Object object){
		if (object == null) {
			out.println("null");
		} else {
			// Arrays, including primitive ones, go to printArray so their elements are printed
			// rather than the type-and-hash text of Object.toString.
			if (object.getClass().isArray()) {
				printArray(object, out, true);
			} else {
				out.println(object);
			}
		}
	}
	
	/**
	 * 
	 * @方法名称：[将传入对象以标准输出流out的方式打印到控制台]
	 * @param object 目标对象
	 * 
	 */
	public static void print(Object object){
		if (object == null) {
			out.print("null");
		} else {
			if (object.getClass().isArray()) {
				printArray(object, out, false);
			} else {
				out.print(object);
			}
		}
	}
	
	/**
	 * 
	 * @方法名称：[将传入对象以标准错误流err的方式打印到控制台, 并追加一个换行符]
	 * @param object 目标对象
	 * 
	 */
	public static void printErrln(Object object){
		if (object == null) {
			err.println("null");
		} else {
			if (object.getClass().isArray()) {
				printArray(object, err, true);
			} else {
				err.println(object);
			}
		}
	}
	
	/**
	 * 
	 * @方法名称：[将传入对象以标准错误流err的方式打印到控制台]
	 * @param object 目标对象
	 * 
	 */
	public static void printErr(Object object){
		if (object == null) {
			err.print("null");
		} else {
			if (object.getClass().isArray()) {
				printArray(object, err, false);
			} else {
				err.print(object);
			}
		}
	}
	
	/**
	 * 
	 * @方法名称：[将bean集合对象以标准输出流out的方式打印到控制台]
	 * @param beanCollection bean集合对象
	 * 
	 */
	public static void printBeanCollection(Collection<?> beanCollection){
		// A null collection prints "null" with no brackets around it.
		if (beanCollection == null) {
			out.print("null");
			return;
		}
		out.print("[");
		boolean isFirst = true;
		// E.g. two Point beans with fields x and y print as "[Point{x=1,y=2},Point{x=3,y=4}]"; an
		// empty collection prints "[]".
		for(Object bean : beanCollection){
			if (isFirst) {
				isFirst = false;
			} else {
				out.print(",");
			}
			printBean(bean);
		}
		out.print("]");
	}
	
	/**
	 * 
	 * @方法名称：[将bean集合对象以标准输出流out的方式打印到控制台, 并追加一个换行符]
	 * @param beanCollection bean集合对象
	 * 
	 */
	public static void printlnBeanCollection(Collection<?> beanCollection){
		printBeanCollection(beanCollection);
		out.println();
	}

	/**
	 * 
	 * @方法名称：[将bean对象以标准输出流out的方式打印到控制台]
	 * @param bean bean对象
	 * 
	 */
	public static void printBean(Object bean){
		if (bean == null) {
			out.print("null");
			return;
		}
		// The whole bean text is built first, so it goes out in a single print call.
		StringBuilder builder = new StringBuilder();
		Class<?> beanClass = bean.getClass();
		builder.append(beanClass.getSimpleName());
		builder.append("{");
		// Only fields declared by the bean's own class are listed, private and static ones
		// included; inherited fields are left out, and the JDK promises no particular order.
		Field[] fields = beanClass.getDeclaredFields();
		boolean isFirst = true;
		if(fields != null && fields.length >0 ){
			for(Field field : fields){
				if (isFirst) {
					isFirst = false;
				} else {
					builder.append(",");
				}
				builder.append(field.getName());
				builder.append("=");
				try {
					// This lets private fields be read. If that or reading a field fails (a field of
					// a JDK class on a modular runtime), "name=" stays with nothing after it.
					field.setAccessible(true);
					// A null field value appears as "null", and a nested object is shown by its
					// own toString, not in this format.
					builder.append(field.get(bean));
				} catch (Exception e) {}
			}
		}
		builder.append("}");
		out.print(builder.toString());
	}
	
	/**
	 * 
	 * @方法名称：[将bean对象以标准输出流out的方式打印到控制台, 并追加一个换行符]
	 * @param bean bean对象
	 * 
	 */
	public static void printlnBean(Object bean){
		printBean(bean);
		out.println();
	}

	/**
	 * 
	 * @方法名称：[返回整型数字的二进制表示形式字符串]
	 * @param i 目标整型数字
	 * @return 32位字符串
	 * 
	 */
	public static String toBinaryString(int i) {
		// E.g. 5 becomes "101" padded with leading zeros to 32 characters; a negative int already
		// gives 32 digits.
		return format2BinaryString(i, Byte.SIZE * 4);
	}

	/**
	 * 
	 * @方法名称：[返回短整型数字的二进制表示形式字符串]
	 * @param s 目标短整型数字
	 * @return 16位字符串
	 * 
	 */
	public static String toBinaryString(short s) {
		// The mask keeps only the low 16 bits, so (short) -1 yields sixteen ones instead of the 32
		// that sign extension would give.
		int i = s & 0xFFFF;
		return format2BinaryString(i, Byte.SIZE * 2);
	}

	/**
	 * 
	 * @方法名称：[返回字节类型的二进制表示形式字符串]
	 * @param b 目标字节类型
	 * @return 8位字符串
	 * 
	 */
	public static String toBinaryString(byte b) {
		// E.g. (byte) -2 becomes 0xFE and prints as "11111110".
		int i = b & 0xFF;
		return format2BinaryString(i, Byte.SIZE);
	}

	/**
	 * 
	 * @方法名称：[返回长整型数字的二进制表示形式字符串]
	 * @param l 目标长整型数字
	 * @return 64位字符串
	 * 
	 */
	public static String toBinaryString(long l) {
		String bs = Long.toBinaryString(l);
		// %64s right-aligns the digits with spaces, and since Long.toBinaryString emits no spaces,
		// only that padding becomes zeros.
		bs = String.format("%64s", bs);
		return bs.replace(' ', '0');
	}

	/**
	 * 
	 * @方法名称：[返回单精度浮点型数字的二进制表示形式字符串]
	 * @param f 目标单精度浮点型数字
	 * @return 32位字符串
	 * 
	 */
	public static String toBinaryString(float f) {
		// The raw IEEE 754 bits are printed, e.g. 1.0f is 0x3F800000 and prints as
		// "00111111100000000000000000000000".
		int fi = Float.floatToIntBits(f);
		return toBinaryString(fi);
	}

	/**
	 * 
	 * @方法名称：[返回双精度浮点型数字的二进制表示形式字符串]
	 * @param d 目标双精度浮点型数字
	 * @return 64位字符串
	 * 
	 */
	public static String toBinaryString(double d) {
		// doubleToLongBits turns every NaN into one standard bit pattern before it is printed.
		long li = Double.doubleToLongBits(d);
		return toBinaryString(li);
	}

	/**
	 * 
	 * @方法名称：[用于正整型数字的二进制位数格式化处理]
	 * @param number
	 *            目标正整数
	 * @param size
	 *            格式化占额的字符位数
	 * @return
	 * 
	 */
	private static String format2BinaryString(int number, int size) {
		// E.g. a size of 8 gives "%8s", so "101" becomes "     101" and then "00000101".
		String format = new StringBuilder("%").append(size)
				.append("s").toString();
		String bs = Integer.toBinaryString(number);
		bs = String.format(format, bs);
		return bs.replace(' ', '0');
	}
	
	/**
	 * 
	 * @方法名称：[根据数组参数的元素类型, 调用Arrays相应的重载toString方法处理]
	 * @param array 数组对象
	 * @param printStream 输出流类型
	 * @param terminateFlag 返回字符串后是否追加换行符
	 * 
	 */
	private static void printArray(Object array, PrintStream printStream, boolean terminateFlag){
		if(array == null){
			if (terminateFlag) {
				printStream.println("null");
			} else {
				printStream.print("null");
			} 
			return;
		}
		// Each primitive element type needs its own cast and Arrays.toString overload, because an
		// int[] is not an Object[].
		Class<?> componentType = array.getClass().getComponentType();
		if(componentType.equals(int.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((int[])array));
			} else {
				printStream.print(Arrays.toString((int[])array));
			} 
		} else if(componentType.equals(long.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((long[])array));
			} else {
				printStream.print(Arrays.toString((long[])array));
			} 
		} else if(componentType.equals(short.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((short[])array));
			} else {
				printStream.print(Arrays.toString((short[])array));
			} 
		} else if(componentType.equals(byte.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((byte[])array));
			} else {
				printStream.print(Arrays.toString((byte[])array));
			} 
		} else if(componentType.equals(char.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((char[])array));
			} else {
				printStream.print(Arrays.toString((char[])array));
			} 
		} else if(componentType.equals(double.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((double[])array));
			} else {
				printStream.print(Arrays.toString((double[])array));
			} 
		} else if(componentType.equals(float.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((float[])array));
			} else {
				printStream.print(Arrays.toString((float[])array));
			} 
		} else if(componentType.equals(boolean.class)){
			if (terminateFlag) {
				printStream.println(Arrays.toString((boolean[])array));
			} else {
				printStream.print(Arrays.toString((boolean[])array));
			} 
		} else {
			// Reference arrays land here, nested arrays included; inner arrays are shown by their
			// default toString, not by their elements.
			try {
				if (terminateFlag) {
					printStream.println(Arrays.toString((Object[])array));
				} else {
					printStream.print(Arrays.toString((Object[])array));
				} 
			} catch (Throwable t){
				// Falls back to printing the array object itself.
				printStream.println(array);
			}
		}
	}
	
	/**
	 * Only static members, so the class is never instantiated.
	 */
	private PrintUtils(){}

}

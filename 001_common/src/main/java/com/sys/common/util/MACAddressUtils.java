/*
 * Validates MAC address strings, converts six-byte MAC arrays to and from hex text separated by
 * ':' or '-', and reads the local host's hardware address. The Delimiter enum supplies the
 * separator used both when joining bytes and when splitting text. The local lookup maps the host's
 * own address to its network interface and formats that interface's hardware address. It returns
 * null whenever a step yields nothing.
 */
package com.sys.common.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

/**
 * MAC地址工具类，用于提供MAC相关处理，包括：
 * <ul>
 * <li>MAC地址合法性验证</li>
 * <li>MAC地址的字节数组与字符串形式的相互转换</li>
 * <li>字符串形式的MAC地址的两种分割方式</li>
 * <li>获取本机的MAC地址</li>
 * </ul>
 * 
 */
public class MACAddressUtils {
	/**
	 * MAC地址验证合法性的正则表达式
	 */
	public static final Pattern MAC_PATTERN = Pattern.compile("^[0-9A-Fa-f]{2}[-:][0-9A-Fa-f]{2}[-:][0-9A-Fa-f]{2}[-:][0-9A-Fa-f]{2}[-:][0-9A-Fa-f]{2}[-:][0-9A-Fa-f]{2}$");
	
	/**
	 * MAC地址各部分的分隔符
	 */
	public enum Delimiter {
		/** 冒号分隔 */
		COLON(":"),
		/** 短杠分隔 */
		HYPHEN("-");
		
		/** 分隔符的字符串表示 */
		private String delimiter;
		/**
		 * 枚举选项构造器
		 * @param delimiter 分隔符的字符串表示
		 */
		private Delimiter(String delimiter) {
			this.delimiter = delimiter;
		}
		/**
		 * 返回当前分隔符的字符串表示
		 * @return 当前选项的字符串形式
		 */
		public String getDelimiter() {
			return delimiter;
		}
	}
	
	/**
	 * 查看给定字符串是否为MAC地址
	 * @param macAddress 要进行判断的字符串
	 * @return 如果{@code macAddress}是MAC地址，则返回true；否则返回false
	 */
	public static boolean isMACAddress(String macAddress) {
		Assert.isNotBlank(macAddress, "MAC\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		// Blank input throws before matching. The pattern requires six two-digit hex groups in
		// either case, each joined by '-' or ':', and it does not require the same separator
		// throughout.
		return MAC_PATTERN.matcher(macAddress).matches();
	}
	
	/**
	 * 将字节数组形式的MAC地址转化为以指定分隔符分割的格式进行输出
	 * @param mac 字节数组形式的48位MAC地址（即长度为6 *  {@link Byte#SIZE}）
	 * @param delimiter 要进行分割的标识符
	 * @return "aa-bb-cc-dd-ee-ff"或"aa:bb:cc:dd:ee:ff"格式的MAC地址字符串
	 */
	public static String byte2string(byte[] mac, Delimiter delimiter) {
		Assert.notNull(mac, "\u5b57\u8282\u6570\u7ec4\u5f62\u5f0f\u7684MAC\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		Assert.isTrue(mac.length == 6, "\u5b57\u8282\u6570\u7ec4\u5f62\u5f0f\u7684MAC\u5730\u5740\u6570\u7ec4\u957f\u5ea6\u5fc5\u987b\u4e3a" + 6);
		Assert.notNull(delimiter, "\u5b57\u7b26\u4e32\u5f62\u5f0fMAC\u7684\u5206\u9694\u7b26\u4e0d\u80fd\u4e3a\u7a7a!");
		
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < mac.length; i++) {
			if(i > 0) {
				builder.append(delimiter.getDelimiter());
			}
			// Masking turns signed bytes into 0-255 before hex formatting, and single digits get a
			// leading zero. Byte -1 becomes "ff", and byte 10 becomes "a" and then "0a"; output is
			// always lower case.
			String maci = Integer.toHexString(mac[i] & 0xFF);
			if(maci.length() == 1) {
				maci = '0' + maci;
			}
			builder.append(maci);
		}
		return builder.toString();
	}
	
	/**
	 * 将字节数组形式的MAC地址转化为"aa:bb:cc:dd:ee:ff"的格式进行输出
	 * @param mac 字节数组形式的48位MAC地址（即长度为6 *  {@link Byte#SIZE}）
	 * @return "aa:bb:cc:dd:ee:ff"格式的MAC地址字符串
	 */
	public static String byte2string(byte[] mac) {
		return byte2string(mac,Delimiter.COLON);
	}
	
	/**
	 * 将"aa-bb-cc-dd-ee-ff"或"aa:bb:cc:dd:ee:ff"格式的MAC地址以字节数组的形式进行输出
	 * @param mac 字符串形式的48位mac地址
	 * @param delimiter 所用的分隔符，该分隔符必须与给定的MAC地址字符串是匹配的，即给定字符串MAC地址使用该分隔符进行分割的
	 * @return 字节数组形式的MAC地址
	 */
	public static byte[] string2byte(String mac, Delimiter delimiter) {
		Assert.isNotBlank(mac, "\u5b57\u7b26\u4e32\u5f62\u5f0f\u7684MAC\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		Assert.notNull(delimiter, "\u5b57\u7b26\u4e32\u5f62\u5f0fMAC\u7684\u5206\u9694\u7b26\u4e0d\u80fd\u4e3a\u7a7a!");
		Assert.isTrue(isMACAddress(mac), "\u5b57\u7b26\u4e32\u5f62\u5f0f\u7684MAC\u5730\u5740\u683c\u5f0f\u4e0d\u6b63\u786e!mac=" + mac);
		// Beyond the pattern, the text must contain the chosen separator at least once, so
		// "aa-bb-cc-dd-ee-ff" with COLON is rejected.
		Assert.isTrue(mac.contains(delimiter.getDelimiter()), "\u5206\u9694\u7b26\u4e0d\u5339\u914d\uff0cMAC\u5730\u5740[" + mac + "]\u4e2d\u4e0d\u5305\u542b\u5206\u9694\u7b26[" + delimiter.getDelimiter() + "]\u3002");
		
		// Both separators are literal characters in a regex split. Each part is parsed as base 16
		// and narrowed to a byte, so "ff" gives 255 and is stored as -1.
		String[] macArr = mac.split(delimiter.getDelimiter());
		byte[] macInByte = new byte[macArr.length];
		for(int i = 0; i < macInByte.length; i++) {
			macInByte[i] = (byte) Integer.parseInt(macArr[i], 16);
		}
		return macInByte;
	}
	
	/**
	 * 将"aa:bb:cc:dd:ee:ff"格式的MAC地址以字节数组的形式进行输出
	 * @param mac 字符串形式的48位mac地址
	 * @return 字节数组形式的MAC地址
	 */
	public static byte[] string2byte(String mac) {
		return string2byte(mac,Delimiter.COLON);
	}
	
	/**
	 * 返回本机MAC地址
	 * @return 字节数组形式的本机MAC地址，获取不到时返回null
	 * <ol>
	 *   <li>getLocalHost():来获取本地的InetAddress对象</li>
	 *   <li>getByInetAddress():根据指定的InetAddress对象来 获取NetworkInterface对象</li>
	 *   <li>getHardwareAddress():根据上面返回的NetworkInterface对象来获取一个字节数组组成的Mac地址</li>
	 * </ol>
	 */
	public static byte[] getLocalMACAddress() {
		/** MAC地址的存储空间为6个字节，每一份占据8位，即一个字节 */
		byte[] macInByte = null;
		try {
			// getByInetAddress returns null when no interface holds the local host address.
			// getHardwareAddress can itself return null, for example on a loopback interface, so
			// the result may be null either way.
			NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
			if (ni != null) {
				macInByte = ni.getHardwareAddress();
			}
		} catch (SocketException e) {
			// Lookup errors are printed and swallowed, and the method then returns macInByte,
			// which is still null.
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return macInByte;
	}
	
	/**
	 * 返回字符串形式的本机MAC地址，该地址进行的分隔符为默认的冒号":"的分隔
	 * @return 字符串形式的本机MAC地址，该地址进行的分隔符为默认的冒号":"的分隔
	 */
	public static String getLocalStringMACAddress() {
		byte[] macInByte = getLocalMACAddress();
		if(macInByte == null) {
			return null;
		}
		// A hardware address that is not six bytes long fails the length assertion in byte2string
		// instead of being formatted.
		return byte2string(macInByte);
	}
	
	/**
	 * 返回字符串形式的本机MAC地址，该地址进行指定方式的分隔
	 * @param delimiter 要进行分隔的方式
	 * @return 字符串形式的本机MAC地址，该地址进行指定方式的分隔
	 * 
	 */
	public static String getLocalStringMACAddress(Delimiter delimiter) {
		byte[] macInByte = getLocalMACAddress();
		if(macInByte == null) {
			return null;
		}
		return byte2string(macInByte,delimiter);
		
	}
	
	/**
	 * MAC地址工具类，使用静态方法
	 */
	private MACAddressUtils() {}
}

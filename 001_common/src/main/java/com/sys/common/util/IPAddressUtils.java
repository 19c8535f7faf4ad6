/*
 * Converts IPv4 addresses among dotted strings, four-byte big-endian arrays and unsigned 32-bit
 * values held in a long, and builds range checks, local-address lookups and nearest-neighbour
 * selection on top of those conversions. The string-to-number and string-to-byte conversions first
 * check the text with isIPv4Address, so malformed input ends in IllegalArgumentException before
 * any parsing. The numeric form is what gets compared: isLANIP and isIpInRange compare longs, and
 * the string getNearIps converts to longs, selects, then converts back. The PrivateIpRange
 * constants are shared, mutable enum state that isLANIP reads. Local lookups print and swallow
 * network exceptions, falling back to null, an empty list or the loopback string.
 */
package com.sys.common.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * IP地址工具类
 * IP工具类，用于提供IP相关操作，包括：
 * <ul>
 * <li>返回点分式IPv4地址格式的字符串形式</li>
 * <li>检查是否为局域网IP地址</li>
 * <li>返回本机IP地址（点分式或二进制格式）</li>
 * <li>IP与二进制和十进制的转换功能</li>
 * <li>IP范围验证</li>
 * </ul>
 * 
 */
public class IPAddressUtils {

	/**
	 * 用于IPv4地址验证的正则表达式
	 */
	public static final Pattern IPV4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
	
	/**
	 * IPv4所占用字节数
	 */
	static final int INADDRSZ_V4 = 4;
	
	/**
	 * 局域网IP地址的取值范围 <br>
	 * 分为A、B、C三类：
	 * <ul>
	 *   <li>A类： 10.0.0.0--10.255.255.255</li>
	 *   <li>B类：172.16.0.0--172.31.255.255</li>
	 *   <li>C类：192.168.0.0--192.168.255.255</li>
	 * </ul>
	 */
	public enum PrivateIpRange {
		/** 10.0.0.0--10.255.255.255 */
		A(167772160L, 167772160L + 16777215L),
		/** 172.16.0.0--172.31.255.255 */
		B(2886729728L, 2886729728L + 1048575L),
		/** 192.168.0.0--192.168.255.255 */
		C(3232235520L, 3232235520L + 65535L);
		
		/** 范围的起始IP */
		private long startIp;
		/** 范围的结束IP */
		private long endIp;
		
		/**
		 * 枚举选项构造器
		 * @param startIp  范围的起始IP
		 * @param endIp    范围的结束IP
		 */
		private PrivateIpRange(long startIp, long endIp) {
			// Both bounds are inclusive, since isLANIP tests startIp <= ip <= endIp. The end is
			// therefore the start plus the block size minus one: A ends at 167772160 + 16777215 =
			// 184549375, which is 10.255.255.255.
			this.startIp = startIp;
			this.endIp = endIp;
		}

		/**
		 * 返回范围的起始IP
		 * @return  该范围的起始IP
		 */
		public long getStartIp() {
			return startIp;
		}

		/**
		 * 设置范围的起始IP
		 * @param startIp 要设置的范围的起始IP
		 */
		public void setStartIp(long startIp) {
			// Enum constants are single shared instances, so changing a bound here changes what
			// isLANIP reports for every later caller in the same JVM.
			this.startIp = startIp;
		}

		/**
		 * 返回范围的结束IP
		 * @return  该范围的结束IP
		 */
		public long getEndIp() {
			return endIp;
		}

		/**
		 * 设置范围的结束IP
		 * @param endIp  要设置的范围的结束IP
		 */
		public void setEndIp(long endIp) {
			this.endIp = endIp;
		}
	}
	
	/**
	 * 检查一个字符串是否为点分十进制的IPV4地址格式的字符串表示形式。
	 * @param ipAddress 要检查的字符串
	 * @return 给定字符串为点分十进制的IPv4地址的字符串形式则返回true；否则返回false。
	 * @throws IllegalArgumentException 当传入的IP地址字符串为空时，抛出IllegalArgumentException异常
	 */
	public static boolean isIPv4Address(String ipAddress) {
		Assert.isNotBlank(ipAddress, "IP\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		return IPV4_PATTERN.matcher(ipAddress).matches();
	}
	
	/**
	 * 将点分式表示形式的IPv4地址转成二进制数组形式的IP地址表示。 <br>
	 * 字节数组按大端顺序组织，即点分式IP地址的第一段数值保存至字节数组的第一个元素。
	 * @param ipAddress 点分式表示形式的IPv4地址的字符串表示
	 * @return 二进制数组形式的IPv4地址表示
	 * @throws IllegalArgumentException 当传入的IP字符串表示为null、空字符串或者该字符串不是一个合法的值
	 */
	public static byte[] ddnip2byte(String ipAddress) {
		Assert.isNotBlank(ipAddress, "\u70b9\u5206\u5f0fip\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		if (!isIPv4Address(ipAddress)) {
			throw new IllegalArgumentException("[" + ipAddress + "]\u4e0d\u662f\u6b63\u786e\u683c\u5f0f\u7684IP\u5730\u5740!");
		}
		
		// Validation guarantees exactly four numeric parts, so array.length equals INADDRSZ_V4 and
		// the loop fills every slot.
		String[] array = ipAddress.split("\\.");
		byte[] ipAddressInByte = new byte[INADDRSZ_V4];
		for (int i = 0; i < array.length; i++) {
			// Masking keeps the low eight bits, and values above 127 become negative bytes. For
			// example, 200 is stored as -56, which byte2ddnip turns back into 200 with & 0xFF.
			int num = Integer.parseInt(array[i]);
			/** 将32位无符号整型保存在8位数组中 */
			ipAddressInByte[i] = (byte)(num & 0x00FF);
		}
		return ipAddressInByte;
	}
	
	/**
	 * 将二进制数组形式的IP地址表示转成用点式表示形式的IPv4地址。<br>
	 * 字节数组按大端顺序组织，即字节数组的第一个元素作为点分式IP地址表示中的第一段。
	 * @param ipAddressInByte 二进制数组形式的IPv4地址表示
	 * @return 点式表示形式的IPv4地址
	 * @throws IllegalArgumentException  当二进制数组形式的IPv4地址表示为null或长度不为四个字节时抛出
	 */
	 public static String byte2ddnip(byte[] ipAddressInByte) {
		Assert.notNull(ipAddressInByte,"\u4e8c\u8fdb\u5236\u7684ip\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		// Only four-byte input is accepted, so a sixteen-byte IPv6 address is rejected here.
		if (ipAddressInByte.length != INADDRSZ_V4) {
			throw new IllegalArgumentException("\u4e8c\u8fdb\u5236ip\u5730\u5740\u7684\u957f\u5ea6\u5fc5\u987b\u4e3a" + INADDRSZ_V4 + "\u4f4d!");
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < ipAddressInByte.length; i++) {
			/** 将8位有符号byte转成32位无符号int类型 */
			int num = ipAddressInByte[i] & 0xFF;
			// The separator goes before every octet except the first, giving "a.b.c.d" with no
			// trailing dot.
			if(i > 0) {
				builder.append(".");
			}
			builder.append(num);
		}
		return builder.toString();
	}
	
	/**
	 * 将点分式表示形式的IPv4地址转成十进制数值形式的IP地址表示。
	 * @param ipAddress 点分式表示形式的IPv4地址
	 * @return 十进制数值形式的IPv4地址
	 * @throws IllegalArgumentException 当点分式表示形式的IP字符串表示为null、空字符串或者该字符串不是一个合法的值
	 */
	public static long ddnip2decimalNum(String ipAddress) {
		Assert.isNotBlank(ipAddress, "\u70b9\u5206\u5f0fip\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!");
		if (!isIPv4Address(ipAddress)) {
			throw new IllegalArgumentException("[" + ipAddress + "]\u4e0d\u662f\u6b63\u786e\u683c\u5f0f\u7684IP\u5730\u5740!");
		}
		
		String[] array = ipAddress.split("\\.");
		long[] numArray = new long[INADDRSZ_V4];
		for (int i = 0; i < numArray.length; i++) {
			numArray[i] = Long.parseLong(array[i]);
		}
		return (numArray[0] << 24) + (numArray[1] << 16) + (numArray[2] << 8) + numArray[3];
	}
	
	/**
	 * 将点分式表示形式的IPv4地址转成十进制数值形式的IP地址表示。
	 * @param ipAddresses 点分式表示形式的IPv4地址数组
	 * @return 十进制数值形式的IPv4地址
	 * @throws IllegalArgumentException 当点分式表示形式的IP字符串表示为null、空字符串或者该字符串不是一个合法的值
	 */
	public static long[] ddnip2decimalNum(String[] ipAddresses) {
		// Each element goes through the single-address method, so one invalid address aborts the
		// whole call and no partial array is returned.
		Assert.notEmpty(ipAddresses, "\u8981\u8f6c\u5316\u7684ip\u5730\u5740\u6570\u7ec4\u4e3a\u7a7a\uff01");
		long[] ips = new long[ipAddresses.length];
		for(int i = 0 ; i < ipAddresses.length; i++) {
			ips[i] = ddnip2decimalNum(ipAddresses[i]);
		}
		return ips;
	}
	
	/**
	 * 将点分式表示形式的IPv4地址转成十进制数值形式的IP地址表示。
	 * @param ipAddresses 点分式表示形式的IPv4地址集合
	 * @return 十进制数值形式的IPv4地址
	 * @throws IllegalArgumentException 当点分式表示形式的IP字符串表示为null、空字符串或者该字符串不是一个合法的值
	 */
	public static List<Long> ddnip2decimalNum(List<String> ipAddresses) {
		Assert.notEmpty(ipAddresses, "\u8981\u8f6c\u5316\u7684ip\u5730\u5740\u96c6\u5408\u4e3a\u7a7a\uff01");
		// The output keeps the input list's order and duplicates.
		List<Long> ips = new ArrayList<>();
		for(String ip : ipAddresses) {
			ips.add(ddnip2decimalNum(ip));
		}
		return ips;
	}
	
	/**
	 * 将点分式表示形式的IPv4地址转成十进制数值形式的IP地址表示。
	 * @param ipAddresses 点分式表示形式的IPv4地址集合
	 * @return 十进制数值形式的IPv4地址
	 * @throws IllegalArgumentException 当点分式表示形式的IP字符串表示为null、空字符串或者该字符串不是一个合法的值
	 */
	public static Set<Long> ddnip2decimalNum(Set<String> ipAddresses) {
		Assert.notEmpty(ipAddresses, "\u8981\u8f6c\u5316\u7684ip\u5730\u5740\u96c6\u5408\u4e3a\u7a7a\uff01");
		Set<Long> ips = new HashSet<>();
		for(String ip : ipAddresses) {
			ips.add(ddnip2decimalNum(ip));
		}
		return ips;
	}
	
	/**
	 * 将十进制数值形式的IP地址表示转成点分式表示形式的IPv4地址。
	 * @param numIpAddress 十进制数值形式的IP地址表示
	 * @return 点分式表示形式的IPv4地址
	 * @throws IllegalArgumentException 当十进制数值表示形式的IPv4地址范围不在合法的范围（0~4294967295）时抛出
	 */
	public static String decimalNum2ddnip(long numIpAddress) {
		// The upper bound 4294967295 is 2^32 - 1, the largest unsigned 32-bit value, which is
		// 255.255.255.255.
		if(numIpAddress < 0 || numIpAddress > 4294967295L) {
			throw new IllegalArgumentException("\u5341\u8fdb\u5236\u6570\u503c\u578bip\u5730\u5740\u8303\u56f4\u5fc5\u987b\u57280~4294967295\u4e4b\u95f4!");
		}
		StringBuilder builder = new StringBuilder();
		
		// Shift binds tighter than &, so each step reads one byte, highest first. For example,
		// 3232235786 yields 192, 168, 1 and 10.
		int num = (int)(numIpAddress >> 24 & 0x00FF);
		builder.append(num);
		builder.append(".");
		
		num = (int)(numIpAddress >> 16 & 0x00FF);
		builder.append(num);
		builder.append(".");
		
		num = (int)(numIpAddress >> 8 & 0x00FF);
		builder.append(num);
		builder.append(".");
		
		num = (int)(numIpAddress & 0x00FF);
		builder.append(num);
		
		return builder.toString();
	}
	
	/**
	 * 将十进制数值形式的IP地址数组转成点分式表示形式的IPv4地址数组。
	 * @param ipAddresses 数值形式的IPv4地址集合
	 * @return 点分式表示形式的IPv4地址数组
	 * @throws IllegalArgumentException 当数值形式的IP地址数组为null、为空或者其中的值不合法时抛出
	 */
	public static String[] decimalNum2ddnip(Long[] ipAddresses) {
		Assert.notEmpty(ipAddresses, "\u8981\u8f6c\u5316\u7684ip\u5730\u5740\u96c6\u5408\u4e3a\u7a7a\uff01");
		String[] ips = new String[ipAddresses.length];
		for(int i = 0 ; i < ipAddresses.length; i++) {
			// Each value is range-checked by the single-value method, so one out-of-range entry
			// aborts the whole conversion.
			ips[i] = decimalNum2ddnip(ipAddresses[i]);
		}
		return ips;
	}
	
	/**
	 * 将十进制数值形式的IP地址表示转成点分式表示形式的IPv4地址。
	 * @param ipAddresses 数值形式的IPv4地址集合
	 * @return 点分式表示形式的IPv4地址集合
	 * @throws IllegalArgumentException 当数值形式的IP地址集合为null、为空或者其中的值不合法时抛出
	 */
	public static List<String> decimalNum2ddnip(List<Long> ipAddresses) {
		Assert.notEmpty(ipAddresses, "\u8981\u8f6c\u5316\u7684ip\u5730\u5740\u96c6\u5408\u4e3a\u7a7a\uff01");
		// The output keeps the list's order and duplicates.
		List<String> ips = new ArrayList<>();
		for(Long ip : ipAddresses) {
			ips.add(decimalNum2ddnip(ip));
		}
		return ips;
	}
	
	/**
	 * 将十进制数值形式的IP地址表示转成点分式表示形式的IPv4地址。
	 * @param ipAddresses 数值形式的IPv4地址集合
	 * @return 点分式表示形式的IPv4地址集合
	 * @throws IllegalArgumentException 当数值形式的IP地址集合为null、为空或者其中的值不合法时抛出
	 */
	public static Set<String> decimalNum2ddnip(Set<Long> ipAddresses) {
		Assert.notEmpty(ipAddresses, "\u8981\u8f6c\u5316\u7684ip\u5730\u5740\u96c6\u5408\u4e3a\u7a7a\uff01");
		// Distinct numbers give distinct strings, so the set keeps its size, but iteration order
		// is not preserved.
		Set<String> ips = new HashSet<>();
		for(Long ip : ipAddresses) {
			ips.add(decimalNum2ddnip(ip));
		}
		return ips;
	}
	
	/**
	 * 判断IPv4地址是否为局域网IP地址
	 * @param ipAddress 指定的IPv4地址的字符串表示
	 * @return 如果为局域网地址则返回true；否则返回false
	 * @throws IllegalArgumentException 当点分式IP地址表示为null或者该点分式的IPv4地址不合法时抛出
	 */
	public static boolean isLANIP(String ipAddress) {
		// Invalid or blank input throws from ddnip2decimalNum instead of returning false.
		long longIp = ddnip2decimalNum(ipAddress);
		if(longIp >= PrivateIpRange.A.getStartIp() && longIp <= PrivateIpRange.A.getEndIp() 
				|| longIp >= PrivateIpRange.B.getStartIp() && longIp <= PrivateIpRange.B.getEndIp() 
				|| longIp >= PrivateIpRange.C.getStartIp() && longIp <= PrivateIpRange.C.getEndIp()) {
			return true;
		} 
		return false;
	}
	
	/**
	 * 返回在本机注册的IP地址字节数组
	 * @return 在本机注册的IP地址字节数组，获取失败时返回null
	 */
	public static byte[] getLocalIPAddress() {
		try {
			// getAddress returns the raw address in network byte order: four bytes for IPv4 and
			// sixteen for IPv6. Only the four-byte form is accepted by byte2ddnip.
			return InetAddress.getLocalHost().getAddress();
		} catch (UnknownHostException e) {
			// A failed host lookup is printed to standard error and the method falls through to
			// return null, so callers must handle null.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 返回所有的本机IPV4地址字符串，一个服务器上可能绑定了多个IP网卡
	 * @return 本机所有IPv4地址的字符串形式的集合
	 */
	public static List<String> getAllLocalHostIP() {
		List<String> allLocalHostIp = new ArrayList<>();
		/** 返回该机器所有的网络接口 */
		Enumeration<NetworkInterface> netInterfaces = null;
		try {
			// If listing the interfaces throws, the SocketException is printed and the still-empty
			// list is returned.
			netInterfaces = NetworkInterface.getNetworkInterfaces();
			InetAddress ip = null;
			/** 遍历所有的网络接口 */
			while (netInterfaces.hasMoreElements()) {
				/** 取得每一个网络接口 */
				NetworkInterface ni = netInterfaces.nextElement();
				/** 返回一个网络地址的集合，同一个网络接口，也可能有IPV6与IPV4两个地址 */
				Enumeration<InetAddress> ips = ni.getInetAddresses();
				while (ips.hasMoreElements()) {
					// Addresses whose text contains ':' are IPv6 and are skipped. Loopback IPv4
					// addresses are not filtered and appear in the list.
					ip = ips.nextElement();
					/** 不输出IPV6地址(即地址中含冒号":"的地址) */
					if (ip.getHostAddress().indexOf(":") == -1) {
						allLocalHostIp.add(ip.getHostAddress());
					}
				}
			}
			return allLocalHostIp;
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return allLocalHostIp;
	}
	
	/** 
	 * 返回本机的IP，一个服务器上可能绑定了多个IP网卡，首先查找返回第一个非 127.0.0.1的地址，如果找不到，则返回127.0.0.1。 
	 * @return 返回本机的IP字符串形式
	 */  
	public static String getLocalStringIPAddress() {
		/**所有本机的IP地址*/
        List<String> localIpList=getAllLocalHostIP();
        String ipAddress="127.0.0.1";
        /**获取第一个不为127.0.0.1的ip地址*/
        for (String localIp : localIpList) {
        	if (!ipAddress.equals(localIp)) {  
        		ipAddress = localIp;
                break; 
            }
        }
        return ipAddress;
    } 
	
	/**
	 * 检查一个ip是否在指定的范围之内
	 * @param ip 要判断的目标ip
	 * @param startIp IP范围的起始IP
	 * @param endIp IP范围的结束IP
	 * @return 如果目标IP在指定的IP范围之内，返回true;否则返回false.
	 */
	public static boolean isIpInRange(String ip, String startIp, String endIp) {
		Assert.isNotBlank(ip, "\u8981\u5224\u65ad\u7684\u76ee\u6807IP\u4e0d\u80fd\u4e3a\u7a7a!");
		Assert.isNotBlank(startIp, "IP\u8303\u56f4\u7684\u8d77\u59cbIP\u4e0d\u80fd\u4e3a\u7a7a!");
		Assert.isNotBlank(endIp, "IP\u8303\u56f4\u7684\u7ed3\u675fIP\u4e0d\u80fd\u4e3a\u7a7a!");
		// All three are parsed to unsigned values, so the comparison is numeric rather than
		// textual. Both bounds are inclusive, and a start above the end makes every result false.
		long lIp = IPAddressUtils.ddnip2decimalNum(ip);
		long lStartIp = IPAddressUtils.ddnip2decimalNum(startIp);
		long lEndIp = IPAddressUtils.ddnip2decimalNum(endIp);
		if (lIp >= lStartIp && lIp <= lEndIp) 
			return true;
		else 
			return false;
	}
	
	/**
	 * 将IP地址转换为UUID格式
	 * @param ip 要转换的IP地址
	 * @return 生成的UUID字符串
	 * @throws IllegalArgumentException 当传入的IP地址为null或者空时抛出
	 */
	public static String ip2UUID(String ip) {
		Assert.isNotBlank(ip,"\u8981\u8f6c\u6362\u7684IP\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		
		// The string is not checked as an IPv4 address; any non-blank text is accepted. getBytes
		// uses the platform default charset, which gives the same bytes for a dotted address under
		// any ASCII-compatible charset.
		byte[] input = ip.getBytes();
		return UUIDUtils.getUUIDFromBytes(input,false,true);
	}
	
	/**
	 * 将本机IP地址转换为UUID格式
	 * @return 生成的UUID字符串
	 */
	public static String localIp2UUID() {
		String ip = IPAddressUtils.getLocalStringIPAddress();
		byte[] input = ip.getBytes();
		return UUIDUtils.getUUIDFromBytes(input,false,true);
	}
	
	/**
	 * 从指定的ip列表集合中取出与给定IP临近的ip，<br>
	 * 先将给定IP加入已知的ip集合并排序，然后根据目标IP在整个集合中的位置从其两边选取：<br>
	 * <ul>
	 *  <li>刚好在首部：往右边取指定个数</li>
	 *  <li>刚好在尾部：往左边取指定个数</li>
	 *  <li>在中间：分别从左右两边取，如果两边取到的总数多于指定个数，则从中间截取</li>
	 * </ul>
	 * @param ip              给定的ip地址
	 * @param ipRanges        指定的IP地址集合
	 * @param num             要获取的临近ip的个数
	 * @return                返回给定IP的临近IP集合
	 * @throws IllegalArgumentException 如果传入的ip、ipRange为null或者要获取的数量小于等于0，则抛出该异常
	 */
	public static Set<Long> getNearIps(Long ip, Set<Long> ipRanges, int num) {
		Assert.notNull(ip, "\u7ed9\u5b9aIP\u4e3a\u7a7a\uff01");
		Assert.notEmpty(ipRanges, "\u7ed9\u5b9a\u5df2\u77e5\u7684IP\u96c6\u5408\u8303\u56f4\u4e3a\u7a7a\uff01");
		Assert.isNotTrue(num <= 0, "\u8981\u83b7\u53d6\u7684\u4e34\u8fd1\u5bf9\u5e94\u4e2a\u6570\u5c0f\u4e8e\u7b49\u4e8e0\uff01");
		
		// When num is not smaller than the set size, the caller's own set object is returned
		// rather than a new one, and ip is not added to it.
		if(num >= ipRanges.size()) {
			/** 如果要获取的临近IP个数不小于整个集合的大小，则返回全部的IP集合 */
			return ipRanges;
		}
		// The given ip is inserted into a sorted copy so that its index marks where it falls among
		// the known values. The copy has one more element than ipRanges, so num < size keeps the
		// edge-case loops in bounds.
		List<Long> nearIps = new ArrayList<Long>(ipRanges);
		nearIps.add(ip);
		Collections.sort(nearIps);
		
		List<Long> result = new ArrayList<Long>();
		
		int index = nearIps.indexOf(ip);
		// At index 0 the num values right of ip are taken: ip 0 with {1,3,5,7} and num 2 gives
		// {1,3}. At the last index the num values to its left are taken: ip 9 with the same set
		// gives {5,7}.
		if(index == 0) {
			/** 1.如果在IP池中的位置刚好为0，则往右边取足够的ip到指定的个数*/
			for(int i = 1; i <= num; i++) {
				result.add(nearIps.get(i));
			}
		}else if(index == (nearIps.size() - 1)) {
			/** 2.如果在IP池中的位置刚好为集合中最后一个，则往左边取足够的ip到指定的个数*/
			for(int i = (index - num); i < index; i++) {
				result.add(nearIps.get(i));
			}
		}else {
			/**
			 * 3.如果在中间，则两边都取：
			 *      	1.如果左边足够，则左边取指定数量的ip，如果左边不够，则将所有左边的ip都取出来
			 *      	2.如果右边足够，则右边取指定数量减一个ip，如果右边不够，则将所有右边的ip都取出来
			 *      	3.如果两部分相加的总数多于要获取的个数，则从中间截取
			 */
			List<Long> tempResult = new ArrayList<Long>();
			// In the middle case up to num values come from the left and up to num - 1 from the
			// right. tempResult can therefore hold up to 2 * num - 1 values before trimming.
			int difference = index - num;
			if(difference < 0) {
				/** 左边不够的话，则将左边全部取出来 */
				for(int i = 0 ;i < index; i++) {
					tempResult.add(nearIps.get(i));
				}
			} else {
				/** 左边够的话，只取指定的个数 */
				for(int i = (index - num); i < index; i++) {
					tempResult.add(nearIps.get(i));
				}
			}
			// difference counts the right-hand values beyond num - 1; when it is negative, every
			// value right of ip is taken.
			difference = nearIps.size() - (index + num);
			if(difference < 0) {
				/** 右边不够的话，则将右边全部取出来 */
				for(int i = (index + 1) ; i < nearIps.size(); i++) {
					tempResult.add(nearIps.get(i));
				}
			} else {
				/** 右边够的话，取指定个数减一个 */
				for(int i = (index + 1); i < (index + num); i++) {
					tempResult.add(nearIps.get(i));
				}
			}
			// Example: ipRanges {1,3,5,7,9,11}, ip 6, num 3 gives the sorted list [1,3,5,6,7,9,11]
			// with index 3. The left side adds 1,3,5 and the right side adds 7,9. halfNum is 1 and
			// start is max(0, min(3 - 1, 5 - 2)) = 2, giving {5,7}. An odd num thus yields num - 1
			// values.
			if(tempResult.size() > num) {
				/** 此时说明两边总共取到的个数比要获取的个数多，则从中间截取 */
				/** 两边各取要获取个数的一半，多的一个则省去 */
				int halfNum = num / 2;
				// The window of 2 * halfNum values is centred on the given IP's place in tempResult (the
				// number gathered from its left) and kept inside the list.
				int start = Math.max(0, Math.min(Math.min(index, num) - halfNum, tempResult.size() - 2 * halfNum));
				for(int i = start ; i < (start + 2 * halfNum); i++) {
					result.add(tempResult.get(i));
				}
			} else {
				/** 两边取到的个数不多于要获取的个数，则全部作为结果 */
				result.addAll(tempResult);
			}
			
		}
		// The result is returned as a HashSet, so the sorted order built above is not kept.
		return new HashSet<Long>(result);
	}
	
	/**
	 * 从指定的ip列表集合中取出与给定IP临近的ip<br>
	 * 先将点分式IP转成十进制数值，再按{@link #getNearIps(Long, Set, int)}选取，最后转回点分式。
	 * 
	 * @param ip              给定的ip地址
	 * @param ipRanges        指定的IP地址集合
	 * @param num             要获取的临近ip的个数
	 * @return                返回给定IP的临近IP集合
	 * @throws IllegalArgumentException 如果传入的ip、ipRange为null或者要获取的数量小于等于0，则抛出该异常
	 */
	public static Set<String> getNearIps(String ip, Set<String> ipRanges, int num) {
		Assert.isNotBlank(ip, "\u7ed9\u5b9aIP\u4e3a\u7a7a\uff01");
		Assert.notEmpty(ipRanges, "\u7ed9\u5b9a\u5df2\u77e5\u7684IP\u96c6\u5408\u4e3a\u7a7a\uff01");
		Assert.isNotTrue(num <= 0, "\u8981\u83b7\u53d6\u7684\u4e34\u8fd1\u5bf9\u5e94\u4e2a\u6570\u5c0f\u4e8e\u7b49\u4e8e0\uff01");
		
		Set<Long> nearIps = getNearIps(Long.valueOf(ddnip2decimalNum(ip)), ddnip2decimalNum(ipRanges), num);
		return decimalNum2ddnip(nearIps);
	}
	
	/**工具类，不需要实例化*/
	private IPAddressUtils() {}
}

/*
 * Checks whether a host is reachable, either by running the system ping command and scanning its
 * output for a reply line, or by opening a TCP connection to a port. ping picks the Windows
 * command when os.name contains "Windows" or "windows" and the Linux command for any other system,
 * waits for the process to exit, then matches each output line against that system's reply
 * pattern. isPortOpen checks its arguments with Assert, then tries a timed Socket.connect. Every
 * member is static and nothing mutable is shared.
 */
package com.sys.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络工具类
 */
public class NetUtils {

	private NetUtils() {

	}

	/**
	 * windows系统下执行ping命令的格式
	 */
	private static final String WIN_PING_CMD = "ping {0} -n 2 -w {1}";

	/**
	 * linux系统下执行ping命令的格式
	 */
	private static final String LINUX_PING_CMD = "ping {0} -c 2 -W {1}";

	/**
	 * windows系统下ping命令执行后返回结果的判断正则表达式
	 */
	private static final Pattern WIN_REPLY_PATTERN = Pattern
			.compile("^[^\\d]+\\s+[\\.\\d]+[^\\d]+=\\d+\\s+.*\\s+TTL=\\d+$");

	/**
	 * linux系统下ping命令执行返回结果的判断正则表达式(旧版ping输出icmp_req=, 新版输出icmp_seq=)
	 */
	private static final Pattern LINUX_REPLY_PATTERN = Pattern
			.compile("^\\d+\\s+bytes from\\s+[\\.\\d]+.*icmp_[rs]eq=\\d+\\s+ttl=\\d+\\s+time=[\\.\\d]+\\s+\\w+$");

	/**
	 * 
	 * @方法名称：[判断指定ip地址是否是一个可连接的主机地址]
	 * @param ip
	 *            目标ip地址
	 * @return boolean true-可连接 false-不可连接
	 * 
	 */
	public static boolean ping(String ip) {
		// A 3000 ms total, so on Windows each of the two requests waits 1500 ms and elsewhere -W
		// gets 3 seconds.
		return ping(ip, 3000);
	}

	/**
	 * 
	 * @方法名称：[判断指定ip地址是否是一个可连接的主机地址, 并指定ip超时时长]
	 * @param ip
	 *            目标ip
	 * @param timeout
	 *            超时时长;单位:ms, 大于0
	 * @return boolean true-可连接 false-不可连接
	 * 
	 */
	public static boolean ping(String ip, long timeout) {
		// Returns false before any process starts when the target is null or would be read by ping
		// as an option.
		if (ip == null || ip.startsWith("-")) {
			return false;
		}
		String osname = System.getProperty("os.name");
		if (osname.contains("Windows") || osname.contains("windows")) {
			// windows系统ping命令处理
			Runtime runtime = Runtime.getRuntime();
			// Declared outside the try so the finally block can close whatever was created before
			// a failure.
			Process p = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader reader = null;
			try {
				// 发送两次请求, 每次等待总超时时长的一半; 以纯数字字符串传入, 避免千分位分隔符
				String[] cmd = buildCommand(WIN_PING_CMD, ip, String.valueOf(timeout / 2));
				// Passing an array keeps the ip as a single argument; e.g. a timeout of 3000
				// yields {"ping", ip, "-n", "2", "-w", "1500"}.
				p = runtime.exec(cmd);
				// Blocks until ping exits, so the loop below reads output that is already
				// complete.
				p.waitFor();
				InputStream in = p.getInputStream();
				inputStreamReader = new InputStreamReader(in);
				reader = new BufferedReader(inputStreamReader);
				String s = null;
				while ((s = reader.readLine()) != null) {
					Matcher matcher = WIN_REPLY_PATTERN.matcher(s);
					// The first fully matching reply line returns true, and the finally block
					// still runs before the method returns.
					if (matcher.matches()) {
						return true;
					} else {
						continue;
					}
				}
			} catch (Exception e) {
				// A failed start or an I/O error ends in false; an interrupt is flagged again on
				// the thread so callers can still see it.
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
				}
			} finally {
				try {
					// 进程未能启动或等待被中断时, 读取流尚未创建
					if (reader != null) {
						reader.close();
						inputStreamReader.close();
					}
					if (p != null) {
						p.destroy();
					}
				} catch (IOException e) {

				}
			}
			return false;
		} else {
			// linux系统ping命令处理
			Runtime runtime = Runtime.getRuntime();
			Process p = null;
			InputStreamReader inputStreamReader = null;
			BufferedReader reader = null;
			try {
				// 发送两次请求, 超时时长(毫秒)换算为ping等待应答的整秒数(-W), 至少1秒
				String[] cmd = buildCommand(LINUX_PING_CMD, ip, String.valueOf(Math.max(1, timeout / 1000)));
				// E.g. a timeout of 3000 gives -W 3, while 500 gives 500 / 1000 = 0, which is
				// raised to 1.
				p = runtime.exec(cmd);
				p.waitFor();
				InputStream in = p.getInputStream();
				inputStreamReader = new InputStreamReader(in);
				reader = new BufferedReader(inputStreamReader);
				String s = null;
				while ((s = reader.readLine()) != null) {
					Matcher matcher = LINUX_REPLY_PATTERN.matcher(s);
					// A line counts only if it reads like "<n> bytes from <dotted number>...
					// icmp_seq=<n> ttl=<n> time=<t> <unit>".
					if (matcher.matches()) {
						return true;
					} else {
						continue;
					}
				}
			} catch (Exception e) {
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
				}
			} finally {
				try {
					// 进程未能启动或等待被中断时, 读取流尚未创建
					if (reader != null) {
						reader.close();
						inputStreamReader.close();
					}
					if (p != null) {
						p.destroy();
					}
				} catch (IOException e) {

				}
			}
			// Reached when no output line matched or an exception was caught.
			return false;
		}
	}

	/**
	 * 按空格拆分命令格式, 再逐项填入参数, 使每个参数作为独立的命令行参数传递
	 */
	private static String[] buildCommand(String pattern, Object... args) {
		// Splitting happens before substitution, so a value that contains spaces still ends up as
		// one array element.
		String[] tokens = pattern.split(" ");
		for (int i = 0; i < tokens.length; i++) {
			// Tokens without a placeholder, such as "-n", come back unchanged.
			tokens[i] = MessageFormat.format(tokens[i], args);
		}
		return tokens;
	}

	/**
	 * 
	 * @方法名称：[判断计算机中指定端口是否连通, 默认超时事件为3秒]
	 * @param host
	 *            主机地址
	 * @param port
	 *            需要判断的端口
	 * @return boolean true-可以连通 false-不能连通(包含:tcp连接超时/连接被拒绝等原因)
	 * 
	 */
	public static boolean isPortOpen(String host, int port) {
		return isPortOpen(host, port, 3000);
	}

	/**
	 * 
	 * @方法名称：[判断计算机中指定端口是否连通, 并指定了超时时间]
	 * @param host
	 *            主机地址
	 * @param port
	 *            需要判断的端口
	 * @param timeout
	 *            超时时长;单位：ms, 大于0
	 * @return boolean true-可以连通 false-不能连通(包含:tcp连接超时/连接被拒绝等原因)
	 * 
	 */
	public static boolean isPortOpen(String host, int port, int timeout) {
		Assert.isNotBlank(host, "目标主机地址不能为空!");
		Assert.isTrue(port >= 0 && port <= 65535, new StringBuilder()
				.append("端口[").append(port).append("]不在合法端口范围内[0~65535]!")
				.toString());
		Assert.isTrue(timeout > 0, "timeout必须大于0");
		Socket socket = new Socket();
		try {
			// A host name that cannot be resolved makes connect throw, which the catch turns into
			// false.
			SocketAddress sockaddr = new InetSocketAddress(host, port);
			// Blocks for at most timeout ms; success only means the TCP handshake completed, and
			// nothing is sent.
			socket.connect(sockaddr, timeout);
		} catch (Exception e) {
			return false;
		} finally {
			// Runs after either outcome and closes the connection, ignoring any error from close.
			if (socket != null && !socket.isClosed()) {
				try {
					socket.close();
					socket = null;
				} catch (IOException e) {

				}
			}
		}
		// Reached only when connect returned without throwing.
		return true;
	}

}

/*
 * Per-request rate limiter used through a single instance. Callers ask tryTake with a request
 * number and a token count, and completed frees that request's slot. Each open request keeps a
 * window of start time and tokens taken; the window restarts fully once periodMillis has passed. A
 * take that would exceed tokensPerPeriod is refused. tryTake reads the concurrency limit directly,
 * but it sees the per-period values only after rebuildParameter has run.
 */
package com.sys.common.util.file.download;

import java.util.HashMap;
import java.util.Map;

/**
 * 按请求计量的令牌桶: 每 bucketFileSecond 秒允许 sizeLimit 字节, 一个令牌代表 tokenPermitSize 字节;
 * 每个请求在每个周期内最多取 sizeLimit / tokenPermitSize 个令牌(至少一个), 周期长度为这些令牌按该速度所需的时间;
 * 同时打开的请求数不超过 downloadConcurrency.
 * 参数是全局共享的, 修改后须调用 rebuildParameter 生效.
 */
public class VrvPerRequestTokenBucket implements VrvTokenBucket {

	private static final VrvPerRequestTokenBucket INSTANCE = new VrvPerRequestTokenBucket();

	// 每 bucketFileSecond 秒允许的字节数
	private static volatile int sizeLimit = 2000 * 1024;
	// sizeLimit 所对应的秒数
	private static volatile int bucketFileSecond = 1;
	// 一个令牌代表的字节数
	private static volatile int tokenPermitSize = 4096;
	// 同时打开的请求数上限
	private static volatile int downloadConcurrency = 200;

	// rebuildParameter 算出的每周期令牌数与周期毫秒数
	private static volatile int tokensPerPeriod = sizeLimit / tokenPermitSize;
	/**
	 * The initial values use the defaults without the minimum of one: 2048000 / 4096 = 500 tokens
	 * every 1000 ms.
	 */
	private static volatile long periodMillis = bucketFileSecond * 1000L;

	/**
	 * 打开的请求: 请求编号 -> {当前周期开始时间, 本周期已取令牌数}
	 */
	private final Map<Long, long[]> openRequests = new HashMap<Long, long[]>();

	private VrvPerRequestTokenBucket() {
	}

	public static VrvPerRequestTokenBucket getInstance() {
		return INSTANCE;
	}

	@Override
	public synchronized boolean tryTake(long requestNo, int n) {
		long now = System.currentTimeMillis();
		long[] window = openRequests.get(requestNo);
		if (window == null) {
			// 并发已满时, 新请求须等待其它请求完成
			if (openRequests.size() >= downloadConcurrency) {
				return false;
			}
			window = new long[] { now, 0 };
			// A request counts as open from its first tryTake, even if that take is then refused
			// for tokens, until completed removes it.
			openRequests.put(requestNo, window);
		}
		if (now - window[0] >= periodMillis) {
			window[0] = now;
			window[1] = 0;
		}
		// A single call asking for more than tokensPerPeriod is refused in every period.
		if (window[1] + n > tokensPerPeriod) {
			return false;
		}
		window[1] += n;
		return true;
	}

	@Override
	public synchronized void completed(long requestNo) {
		openRequests.remove(requestNo);
	}

	public static int getTokenPermitSize() {
		return tokenPermitSize;
	}

	public static void setSizeLimit(int sizeLimit) {
		VrvPerRequestTokenBucket.sizeLimit = sizeLimit;
	}

	public static void setBucketFileSecond(int bucketFileSecond) {
		VrvPerRequestTokenBucket.bucketFileSecond = bucketFileSecond;
	}

	public static void setTokenPermitSize(int tokenPermitSize) {
		VrvPerRequestTokenBucket.tokenPermitSize = tokenPermitSize;
	}

	public static void setDownloadConcurrency(int downloadConcurrency) {
		VrvPerRequestTokenBucket.downloadConcurrency = downloadConcurrency;
	}

	/**
	 * 按当前参数重新计算每周期令牌数和周期长度
	 */
	public static void rebuildParameter() {
		tokensPerPeriod = Math.max(1, sizeLimit / tokenPermitSize);
		// Multiplying by 1000L first keeps the rest in long arithmetic. Defaults: 1 * 1000 * 500 *
		// 4096 / 2048000 = 1000 ms. With sizeLimit 1024, the token count is max(1, 0) = 1 and the
		// period is 1000 * 4096 / 1024 = 4000 ms. With 10000, it is 2 tokens per 8192000 / 10000 =
		// 819 ms.
		periodMillis = bucketFileSecond * 1000L * tokensPerPeriod * tokenPermitSize / sizeLimit;
	}
}

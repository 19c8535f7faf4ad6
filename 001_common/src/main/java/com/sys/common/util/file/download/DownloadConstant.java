package com.sys.common.util.file.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared by every download: one token bucket instance and one cached thread pool that runs all
 * chunk tasks.
 */
public interface DownloadConstant {
	VrvTokenBucket tokenBucket = VrvPerRequestTokenBucket.getInstance();
	ExecutorService threadPool = Executors.newCachedThreadPool();
}

/*
 * Copies an input stream to an output stream under a shared token bucket, one buffer-sized chunk
 * per token. After each chunk, or each refused token, the task resubmits itself to the shared
 * thread pool. The caller submits the task and then blocks in waitFinish until close runs, either
 * at end of stream or after an error. close releases both streams and reports the request to the
 * bucket as completed.
 */
package com.sys.common.util.file.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class DownloadChunkTask implements Callable<Void> {
	private static final Logger log = Logger
			.getLogger(DownloadChunkTask.class);
	private final InputStream fileInputStream;
	/**
	 * Sized once at construction, so a later change to the permit size does not affect a running
	 * task.
	 */
	private final byte[] buffer = new byte[VrvPerRequestTokenBucket
			.getTokenPermitSize()];
	private final long requestNo;
	private static AtomicInteger requestCount = new AtomicInteger(0);
	int chunkNo;
	// set once close() has run, so a late waitFinish() does not block forever
	private boolean finished;
	// the error that aborted the transfer, rethrown by waitFinish()
	private Exception error;

	/**
	 * The counter is reset once it exceeds 10000000: when it reads 10000001, the next number
	 * handed out is 1.
	 */
	public static long getRequestNo() {
		if (requestCount.get() > 10000000)
			requestCount.set(0);
		return requestCount.incrementAndGet();
	}

	private OutputStream ous;

	public DownloadChunkTask(OutputStream ous, InputStream fileInputStream)
			throws IOException {
		this.ous = ous;
		this.requestNo = getRequestNo();
		this.fileInputStream = fileInputStream;

	}

	@Override
	public Void call() throws Exception {
		try {

			// A refused token leads straight to another submission instead of a wait, so the task
			// keeps retrying through the pool.
			if (DownloadConstant.tokenBucket.tryTake(requestNo, 1))
				sendChunkWorthOneToken();
			else
				DownloadConstant.threadPool.submit(this);

		} catch (Exception e) {
			log.error("Error while sending data chunk, aborting ("
					+ requestNo + ")", e);
			error = e;
			close();
		}
		return null;
	}

	/**
	 * Synchronized so that notifyAll can wake waitFinish; finished is set only after the bucket
	 * has been told the request is done.
	 */
	private synchronized void close() {
		if (ous != null)
			try {
				ous.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (fileInputStream != null)
			try {
				fileInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		DownloadConstant.tokenBucket.completed(requestNo);
		finished = true;
		this.notifyAll();
	}

	private void sendChunkWorthOneToken() throws IOException {
		log.debug("Sending chunk {" + (chunkNo++) + "} of request ({"
				+ requestNo + "}).");
		int bytesCount = fileInputStream.read(buffer);
		if (bytesCount > 0)
			ous.write(buffer, 0, bytesCount);
		// Only -1 at end of stream ends the transfer: a stream may return fewer bytes than asked
		// before its end.
		if (bytesCount < 0)
			close();
		else
			DownloadConstant.threadPool.submit(this);
	}

	public synchronized void waitFinish() throws IOException {
		try {
			// The loop checks finished again after every wake-up and does not wait at all if close
			// has already run.
			while (!finished)
				this.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (error != null)
			throw new IOException("Transfer aborted (" + requestNo + ")", error);
	}

}

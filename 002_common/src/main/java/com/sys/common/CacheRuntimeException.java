/*
 * Unchecked wrapper that only carries its cause and adds no message of its own.
 */
package com.sys.common;

/**
 * 缓存操作运行时异常, 用于包装缓存客户端抛出的受检异常
 * 
 */
public class CacheRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CacheRuntimeException(Throwable cause) {
		super(cause);
	}
}

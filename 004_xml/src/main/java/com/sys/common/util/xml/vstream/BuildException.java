/*
 * Unchecked exception thrown when an XML element cannot be built into an object; it carries a
 * message and, optionally, a cause.
 */
package com.sys.common.util.xml.vstream;

/**
 * Xml元素构建对象失败时抛出的异常
 */
public class BuildException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BuildException(String message) {
		super(message);
	}

	public BuildException(String message, Throwable cause) {
		super(message, cause);
	}
}

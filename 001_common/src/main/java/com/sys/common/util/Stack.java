/*
 * Last-in-first-out stack over a LinkedList whose first element is the top; pop and peek give null
 * when it is empty.
 */
package com.sys.common.util;

import java.util.LinkedList;

/**
 * 栈(后进先出), 栈为空时peek与pop返回null
 * 
 */
public class Stack<T> {

	private final LinkedList<T> elements = new LinkedList<T>();

	/**
	 * 压栈
	 */
	public void push(T element) {
		// Push, pop and peek all work on the head, so no traversal is ever needed.
		elements.addFirst(element);
	}

	/**
	 * 出栈, 栈为空时返回null
	 */
	public T pop() {
		return elements.pollFirst();
	}

	/**
	 * 查看栈顶元素但不出栈, 栈为空时返回null
	 */
	public T peek() {
		return elements.peekFirst();
	}
}

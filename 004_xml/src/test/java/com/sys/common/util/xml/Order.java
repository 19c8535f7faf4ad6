/*
 * Test bean whose public fields cover scalars, an enum, dates, string buffers, a nested bean, a
 * list and a set, so XML binding tests can check each type.
 */
package com.sys.common.util.xml;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Beans that the XML tests bind.
 */
public class Order {

	public enum Status {
		NEW, PAID
	}

	public static class Customer {
		public String name;
		/**
		 * The tests expect this to hold the enclosing Order being built, and to stay null when a
		 * Customer is bound on its own.
		 */
		public Order order;
	}

	public static class Item {
		public String name;
		public double price;
		public Date shipped;
	}

	public String id;
	public int count;
	public Long total;
	public boolean paid;
	public char grade;
	public Status status;
	public Date created;
	public Timestamp stamp;
	public String note;
	public StringBuffer memo;
	public StringBuilder text;
	public Customer customer;
	public List<Item> items;
	public Set<String> tags;
}

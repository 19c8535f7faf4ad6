/*
 * Drives Vstream directly on dom4j elements. It checks that a custom String builder and a naming
 * policy set on one Vstream also reach nested beans and list elements, and how each policy
 * translates a class name.
 */
package com.sys.common.util.xml.vstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.common.util.xml.Order;

import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

public class VstreamTest {

	/**
	 * fromXML takes the returned root element as the bean element itself.
	 */
	private static Element parse(String xml) throws Exception {
		return DocumentHelper.parseText(xml).getRootElement();
	}

	@Test
	public void buildsWithGivenBuildersAndNaming() throws Exception {
		Vstream<Order> vstream = new Vstream<Order>();
		vstream.setBuilder(String.class, new AbstractBuilder<String>() {
			@Override
			protected String doBuild(String value) {
				// Every String value goes through this builder, so ids and names come back
				// upper-cased.
				return value.toUpperCase();
			}
		});
		vstream.setNamingStrategy(ElementNamingPolicy.UPPER_CASE);
		Order order = vstream.fromXML(parse("<ORDER><ID>x</ID><CUSTOMER><NAME>li</NAME></CUSTOMER>"
				+ "<ITEMS><item><NAME>pen</NAME></item></ITEMS></ORDER>"), Order.class);
		assertEquals("X", order.id);
		// the nested bean and the list element follow the builder and the naming too
		assertEquals("LI", order.customer.name);
		assertEquals("PEN", order.items.get(0).name);

		// Passing the root's child elements binds each one into its own Order.
		List<Order> orders = vstream.fromXML(parse("<r><ORDER><ID>a</ID></ORDER><ORDER><ID>b</ID></ORDER></r>").elements(), Order.class);
		assertEquals("B", orders.get(1).id);
	}

	@Test
	public void namesElementsByPolicy() throws Exception {
		Vstream<Order.Customer> vstream = new Vstream<Order.Customer>();
		vstream.setNamingStrategy(ElementNamingPolicy.IDENTITY);
		assertEquals("Customer", ElementNamingPolicy.IDENTITY.translateName(Order.Customer.class));
		assertEquals("customer", ElementNamingPolicy.CAMEL.translateName(Order.Customer.class));
		assertEquals("customer", ElementNamingPolicy.LOWER_CASE.translateName(Order.Customer.class));
		// Under IDENTITY only the exact-case name element is read, so NAME is ignored and the
		// result is a.
		assertEquals("a", vstream.fromXML(parse("<Customer><name>a</name><NAME>b</NAME></Customer>"), Order.Customer.class).name);
		vstream.setNamingStrategy(ElementNamingPolicy.LOWER_CASE);
		// LOWER_CASE looks for name, so Name is not matched and the field stays null.
		assertNull(vstream.fromXML(parse("<Customer><Name>b</Name></Customer>"), Order.Customer.class).name);
	}
}

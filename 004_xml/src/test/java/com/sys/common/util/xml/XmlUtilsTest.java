/*
 * Exercises XmlUtils binding XML strings, files and streams into Order beans and lists of them.
 * Each input wraps the bean elements in a root, and the root's children are matched by the class's
 * element name (order) or by a configured alias. The tests cover type conversion from attributes
 * and child elements, rejection of malformed values, the Customer back-reference, and how a
 * VSConfig's date format, aliases and set-up callback reach nested beans and list elements.
 */
package com.sys.common.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sys.common.util.DateUtils;
import com.sys.common.util.xml.vstream.SettingUpCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlUtilsTest {

	/**
	 * Mixes attributes (id, status, the second item's name) with child elements; tags repeats a,
	 * so the Set ends with two entries, and there is no note element, so note stays null.
	 */
	private static final String ORDER = "<order id=\"7\" status=\"PAID\"><count>3</count><total>120</total><paid>TRUE</paid>"
			+ "<grade>A</grade><created>2024-05-06 07:08:09</created><stamp>2024-05-06 07:08:10</stamp>"
			+ "<customer><name>Li</name></customer>"
			+ "<items><item><name>pen</name><price>1.5</price></item><item name=\"ink\"><price>2</price></item></items>"
			+ "<tags><tag>a</tag><tag>b</tag><tag>a</tag></tags></order>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void bindsABean() throws Exception {
		Order order = XmlUtils.xml2Object("<root>" + ORDER + "</root>", Order.class);
		assertEquals("7", order.id);
		assertEquals(3, order.count);
		assertEquals(Long.valueOf(120), order.total);
		// The value TRUE is upper case, yet it is expected to bind as true.
		assertTrue(order.paid);
		assertEquals('A', order.grade);
		assertEquals(Order.Status.PAID, order.status);
		assertEquals(DateUtils.parse("2024-05-06 07:08:09", "yyyy-MM-dd HH:mm:ss"), order.created);
		assertEquals(DateUtils.parse2timestamp("2024-05-06 07:08:10", "yyyy-MM-dd HH:mm:ss"), order.stamp);
		assertEquals("Li", order.customer.name);
		// scoped-instance wiring: the nested bean's Order field is the bean being built
		assertSame(order, order.customer.order);
		assertEquals(2, order.items.size());
		assertEquals("ink", order.items.get(1).name);
		assertEquals(1.5, order.items.get(0).price, 0);
		assertNotNull(order.items.get(0).shipped);
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), order.tags);
		assertNull(order.note);

		File file = folder.newFile("order.xml");
		Files.write(file.toPath(), ("<root>" + ORDER + "</root>").getBytes("UTF-8"));
		assertEquals("7", XmlUtils.xml2Object(file, Order.class).id);
		assertEquals("7", XmlUtils.xml2Object(new ByteArrayInputStream(Files.readAllBytes(file.toPath())), Order.class).id);
		// A root with no order child yields null, not an exception.
		assertNull(XmlUtils.xml2Object("<root><other/></root>", Order.class));
	}

	@Test
	public void rejectsBadValues() {
		// A two-character char, a non-numeric int and a date outside yyyy-MM-dd HH:mm:ss must each
		// throw some RuntimeException.
		String[] bad = { "<root><order><grade>AB</grade></order></root>", "<root><order><count>x</count></order></root>",
				"<root><order><created>2024/05/06</created></order></root>" };
		for (String xml : bad) {
			try {
				XmlUtils.xml2Object(xml, Order.class);
				fail(xml);
			} catch (RuntimeException expected) {
			}
		}
		try {
			// A missing file is expected to surface as IllegalArgumentException.
			XmlUtils.xml2Object(new File("no-such.xml"), Order.class);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void readsDatesFromAttributes() {
		// Both date types also parse from attributes with the same default pattern.
		Order order = XmlUtils.xml2Object("<root><order created=\"2024-03-05 10:20:30\" stamp=\"2024-12-31 23:59:58\"/></root>",
				Order.class);
		assertEquals(DateUtils.parse("2024-03-05 10:20:30", "yyyy-MM-dd HH:mm:ss"), order.created);
		assertEquals(DateUtils.parse2timestamp("2024-12-31 23:59:58", "yyyy-MM-dd HH:mm:ss"), order.stamp);
	}

	@Test
	public void fillsStringBufferAndStringBuilderFields() {
		// Text elements fill StringBuffer and StringBuilder fields as well as String ones.
		Order order = XmlUtils.xml2Object("<root><order><memo>abc</memo><text>def</text></order></root>", Order.class);
		assertEquals("abc", order.memo.toString());
		assertEquals("def", order.text.toString());
	}

	@Test
	public void forgetsTheBeanOfAFailedBuild() {
		// The created value breaks the default date pattern, so this build of the Order with id 3
		// fails partway.
		try {
			XmlUtils.xml2Object("<root><order id=\"3\"><created>05/03/2024</created></order></root>", Order.class);
			fail();
		} catch (RuntimeException expected) {
		}
		// a later build wires no stale Order into a Customer's order field
		assertNull(XmlUtils.xml2Collection("<root><customer><name>Z</name></customer></root>", Order.Customer.class).get(0).order);
	}

	@Test
	public void bindsAList() throws Exception {
		// The trailing customer element does not match the order name and is skipped, which leaves
		// two orders.
		String xml = "<root><order id=\"1\"/><order id=\"2\"/><customer/></root>";
		List<Order> orders = XmlUtils.xml2Collection(xml, Order.class);
		assertEquals(2, orders.size());
		assertEquals("2", orders.get(1).id);
		File file = folder.newFile("orders.xml");
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		assertEquals(2, XmlUtils.xml2Collection(file, Order.class).size());
		assertEquals(2, XmlUtils.xml2Collection(new ByteArrayInputStream(xml.getBytes("UTF-8")), Order.class).size());
		// An empty root gives an empty list rather than null.
		assertEquals(0, XmlUtils.xml2Collection("<root/>", Order.class).size());
	}

	@Test
	public void appliesConfigSettingsToNestedBeansListElementsAndDates() throws Exception {
		VSConfig<Order> config = new VSConfig<Order>();
		// The custom pattern replaces the default for every Date field, including shipped inside
		// each Item.
		config.setDateFormat("yyyy/MM/dd");
		config.setClassAlias(Order.class, "purchase");
		config.setPropertyAlias(Order.class, "note", "remark");
		config.setPropertyAlias(Order.Customer.class, "name", "fullName");
		config.setPropertyAlias(Order.Item.class, "name", "title");
		// A one-slot array lets the anonymous callback count its calls, because a captured local
		// must be effectively final.
		final int[] setUps = { 0 };
		config.setSettingUpCallback(new SettingUpCallback<Order>() {
			public void setUp(Order bean) {
				setUps[0]++;
				// The callback runs after binding; an Order with no remark gets the string null!,
				// since concatenating a null reference yields null.
				bean.note = bean.note + "!";
			}
		});
		String xml = "<root><purchase><id>7</id><created>2024/05/06</created><remark>hi</remark>"
				+ "<customer><fullName>Li</fullName></customer>"
				+ "<items><item><title>pen</title><shipped>2024/05/07</shipped></item></items></purchase></root>";
		Order order = XmlUtils.xml2Object(xml, Order.class, config);
		assertEquals(DateUtils.parse("2024/05/06", "yyyy/MM/dd"), order.created);
		assertEquals("hi!", order.note);
		assertEquals("Li", order.customer.name);
		assertEquals("pen", order.items.get(0).name);
		assertEquals(DateUtils.parse("2024/05/07", "yyyy/MM/dd"), order.items.get(0).shipped);
		// Only the top-level Order fires the callback, not the nested Customer or Item, so the
		// count is 1.
		assertEquals(1, setUps[0]);

		// substring(6, length - 7) strips the six-character <root> and the seven-character
		// </root>, so the first purchase is reused next to a second purchase that holds only an
		// id.
		List<Order> orders = XmlUtils.xml2Collection("<root>" + xml.substring(6, xml.length() - 7) + "<purchase><id>8</id></purchase></root>",
				Order.class, config);
		assertEquals(2, orders.size());
		assertEquals("pen", orders.get(0).items.get(0).name);
		assertEquals("null!", orders.get(1).note);
		// Each of the two Orders in the list fires the callback once, taking the count from 1 to
		// 3.
		assertEquals(3, setUps[0]);

		File file = folder.newFile("purchase.xml");
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		// The same config applies when the source is a file.
		assertEquals("Li", XmlUtils.xml2Object(file, Order.class, config).customer.name);
		assertEquals(1, XmlUtils.xml2Collection(file, Order.class, config).size());
	}
}

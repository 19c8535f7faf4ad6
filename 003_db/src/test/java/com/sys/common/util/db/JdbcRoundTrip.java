/*
 * Checks shared by the Jdbc tests. run fills a fresh table with three rows and checks every query,
 * find, update and delete form against known counts and values; runTransaction checks rollback and
 * commit. Column keys come back upper case, such as NAME and ID.
 */
package com.sys.common.util.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The query, find and update calls, run the same way against each Jdbc implementation, each on its own table.
 */
public class JdbcRoundTrip {

	@SuppressWarnings("unchecked")
	public static void run(Jdbc jdbc, String table) {
		// The table must not exist yet, so each caller passes its own name.
		jdbc.update("CREATE TABLE " + table + " (id INT PRIMARY KEY, name VARCHAR(32))");
		assertEquals(1, jdbc.save("INSERT INTO " + table + " VALUES (1, 'Zhang')"));
		// Parameters are bound in list order to the ? marks.
		assertEquals(1, jdbc.save("INSERT INTO " + table + " VALUES (?, ?)", Arrays.asList(2, "Wang")));
		assertEquals(1, jdbc.save("INSERT INTO " + table + " VALUES (?, ?)", Arrays.asList(3, "Li")));

		// Rows come back as Person objects filled from the id and name columns.
		List<Object> people = jdbc.query("SELECT * FROM " + table + " ORDER BY id", Person.class);
		assertEquals(3, people.size());
		assertEquals("Wang", ((Person) people.get(1)).getName());
		List<Object> byName = jdbc.query("SELECT * FROM " + table + " WHERE name = ?", Arrays.<Object>asList("Li"), Person.class);
		assertEquals(3, ((Person) byName.get(0)).getId());

		List<Map<String, Object>> rows = jdbc.queryMap("SELECT name FROM " + table + " WHERE id > ? ORDER BY id", Arrays.<Object>asList(1));
		// Only ids 2 and 3 pass "id > 1", each as a one-entry map keyed NAME.
		assertEquals(Arrays.asList(Collections.singletonMap("NAME", "Wang"), Collections.singletonMap("NAME", "Li")), rows);
		assertEquals(3, jdbc.queryMap("SELECT * FROM " + table).size());
		// queryArray gives each row as an Object array in column order.
		assertArrayEquals(new Object[] { 1, "Zhang" }, jdbc.queryArray("SELECT * FROM " + table + " ORDER BY id").get(0));

		assertEquals("Zhang", jdbc.find("SELECT name FROM " + table + " WHERE id = 1").get("NAME"));
		// find returns null when no row matches, both for maps and for beans.
		assertNull(jdbc.find("SELECT name FROM " + table + " WHERE id = ?", Arrays.<Object>asList(9)));
		assertEquals("Li", ((Person) jdbc.find("SELECT * FROM " + table + " WHERE id = 3", Person.class)).getName());
		assertNull(jdbc.find("SELECT * FROM " + table + " WHERE id = ?", Arrays.<Object>asList(9), Person.class));

		// update returns the affected row count: ids 2 and 3 match "id > 1".
		assertEquals(2, jdbc.update("UPDATE " + table + " SET name = ? WHERE id > ?", Arrays.<Object>asList("X", 1)));
		assertEquals(1, jdbc.update("UPDATE " + table + " SET name = 'Y' WHERE id = 1"));
		assertEquals(1, jdbc.delete("DELETE FROM " + table + " WHERE id = ?", Arrays.<Object>asList(2)));
		// After id 2 was deleted, two rows remain for the unconditional delete.
		assertEquals(2, jdbc.delete("DELETE FROM " + table));
		assertEquals(0, jdbc.queryMap("SELECT * FROM " + table).size());
	}

	/**
	 * setAutoCommit, rollback and commit act on the connection that the pooled Jdbc hands out, while
	 * its calls read through the pool's other connections.
	 */
	public static void runTransaction(Jdbc jdbc, Connection connection, String table) throws SQLException {
		jdbc.update("CREATE TABLE " + table + " (id INT)");
		// The insert of 1 is rolled back, the insert of 2 stays hidden from the pool's other
		// connections until commit, and afterwards only the row with id 2 is found.
		jdbc.setAutoCommit(false);
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate("INSERT INTO " + table + " VALUES (1)");
			jdbc.rollback();
			statement.executeUpdate("INSERT INTO " + table + " VALUES (2)");
			assertEquals(0, jdbc.queryMap("SELECT * FROM " + table).size());
			jdbc.commit();
			statement.close();
			assertEquals(1, jdbc.queryMap("SELECT * FROM " + table).size());
		} finally {
			jdbc.setAutoCommit(true);
		}
		assertEquals(2, jdbc.find("SELECT id FROM " + table).get("ID"));
	}
}

/*
 * Runs the shared checks on JdbcNavitedUtils, which unlike the pooled versions is created with
 * new, and checks that its transaction calls govern the statements it runs itself.
 */
package com.sys.common.util.db.natived;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sys.common.util.db.JdbcRoundTrip;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Test;

public class JdbcNavitedUtilsTest {

	@Test
	public void runsSqlOverPlainConnections() throws Exception {
		JdbcNavitedUtils jdbc = new JdbcNavitedUtils();
		JdbcRoundTrip.run(jdbc, "NATIVE_PERSON");
		Connection connection = JdbcNavitedUtils.getConnection();
		assertFalse(connection.isClosed());
		// realse closes the connection passed in, and accepts null as its second argument.
		JdbcNavitedUtils.realse(connection, null);
		assertTrue(connection.isClosed());
	}

	@Test
	public void runsTransactionOverOneConnection() {
		JdbcNavitedUtils jdbc = new JdbcNavitedUtils();
		jdbc.update("CREATE TABLE NATIVE_TX (id INT)");
		jdbc.setAutoCommit(false);
		try {
			jdbc.save("INSERT INTO NATIVE_TX VALUES (1)");
			jdbc.rollback();
			jdbc.save("INSERT INTO NATIVE_TX VALUES (?)", Arrays.asList(2));
			// After the rollback, only the row with id 2 is seen on this object's own connection.
			assertEquals(1, jdbc.queryMap("SELECT * FROM NATIVE_TX").size());
			// another object's calls run over connections of their own
			assertEquals(0, new JdbcNavitedUtils().queryMap("SELECT * FROM NATIVE_TX").size());
			jdbc.commit();
			assertEquals(1, new JdbcNavitedUtils().queryMap("SELECT * FROM NATIVE_TX").size());
		} finally {
			jdbc.setAutoCommit(true);
		}
		// With autocommit back on, the committed row reads back as 2.
		assertEquals(2, jdbc.find("SELECT id FROM NATIVE_TX").get("ID"));
	}
}

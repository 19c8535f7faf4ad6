package com.sys.common.util.db.natived;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sys.common.util.db.JdbcRoundTrip;

import java.sql.Connection;

import org.junit.Test;

public class JdbcNavitedUtilsTest {

	@Test
	public void runsSqlOverPlainConnections() throws Exception {
		JdbcNavitedUtils jdbc = new JdbcNavitedUtils();
		JdbcRoundTrip.run(jdbc, "NATIVE_PERSON");
		Connection connection = JdbcNavitedUtils.getConnection();
		assertFalse(connection.isClosed());
		JdbcNavitedUtils.realse(connection, null);
		assertTrue(connection.isClosed());
		jdbc.setAutoCommit(false);
		jdbc.commit();
		jdbc.rollback();
	}
}

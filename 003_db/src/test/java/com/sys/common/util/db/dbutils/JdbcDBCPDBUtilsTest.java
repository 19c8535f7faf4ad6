/*
 * Runs the shared round trip and transaction checks on the JdbcDBCPDBUtils singleton.
 */
package com.sys.common.util.db.dbutils;

import static org.junit.Assert.assertEquals;

import com.sys.common.util.db.JdbcRoundTrip;

import org.junit.Test;

public class JdbcDBCPDBUtilsTest {

	@Test
	public void runsSqlThroughThePool() {
		JdbcDBCPDBUtils jdbc = JdbcDBCPDBUtils.getInstance();
		JdbcRoundTrip.run(jdbc, "DBCP_PERSON");
		// COUNT(*) yields exactly one row, here holding the number of tables named DBCP_PERSON.
		assertEquals(1, jdbc.queryArray("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'DBCP_PERSON'").size());
		// getDataSource returns an equal data source on each call.
		assertEquals(JdbcDBCPDBUtils.getDataSource(), JdbcDBCPDBUtils.getDataSource());
	}

	@Test
	public void rollsBackOnItsConnection() throws Exception {
		JdbcDBCPDBUtils jdbc = JdbcDBCPDBUtils.getInstance();
		JdbcRoundTrip.runTransaction(jdbc, jdbc.getConnection(), "DBCP_TX");
	}
}

/*
 * Runs the shared round trip and transaction checks on the JdbcC3P0DBUtils singleton, and checks
 * that a failing statement surfaces as a RuntimeException.
 */
package com.sys.common.util.db.dbutils;

import static org.junit.Assert.assertEquals;

import com.sys.common.util.db.JdbcRoundTrip;

import java.util.Arrays;

import org.junit.Test;

public class JdbcC3P0DBUtilsTest {

	@Test
	public void runsSqlThroughThePool() {
		JdbcC3P0DBUtils jdbc = JdbcC3P0DBUtils.getInstance();
		JdbcRoundTrip.run(jdbc, "C3P0_PERSON");
		// getInstance is expected to return one shared object, so both calls see the same
		// QueryRunner.
		assertEquals(JdbcC3P0DBUtils.getInstance().getQueryRunner(), jdbc.getQueryRunner());
	}

	@Test
	public void rollsBackOnItsConnection() throws Exception {
		JdbcC3P0DBUtils jdbc = JdbcC3P0DBUtils.getInstance();
		JdbcRoundTrip.runTransaction(jdbc, jdbc.getConnection(), "C3P0_TX");
	}

	@Test(expected = RuntimeException.class)
	public void wrapsSqlErrors() {
		JdbcC3P0DBUtils.getInstance().update("UPDATE NO_SUCH_TABLE SET x = ?", Arrays.<Object>asList(1));
	}
}

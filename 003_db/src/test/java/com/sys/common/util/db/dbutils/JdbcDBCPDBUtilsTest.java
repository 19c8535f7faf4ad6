package com.sys.common.util.db.dbutils;

import static org.junit.Assert.assertEquals;

import com.sys.common.util.db.JdbcRoundTrip;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.Test;

public class JdbcDBCPDBUtilsTest {

	@Test
	public void runsSqlThroughThePool() {
		JdbcDBCPDBUtils jdbc = JdbcDBCPDBUtils.getInstance();
		JdbcRoundTrip.run(jdbc, "DBCP_PERSON");
		assertEquals(1, jdbc.queryArray("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'DBCP_PERSON'").size());
		assertEquals(JdbcDBCPDBUtils.getDataSource(), JdbcDBCPDBUtils.getDataSource());
	}

	@Test
	public void rollsBackOnItsConnection() throws Exception {
		JdbcDBCPDBUtils jdbc = JdbcDBCPDBUtils.getInstance();
		jdbc.update("CREATE TABLE DBCP_TX (id INT)");
		Connection connection = jdbc.getConnection();
		jdbc.setAutoCommit(false);
		try {
			Statement statement = connection.createStatement();
			statement.executeUpdate("INSERT INTO DBCP_TX VALUES (1)");
			jdbc.rollback();
			statement.executeUpdate("INSERT INTO DBCP_TX VALUES (2)");
			jdbc.commit();
			statement.close();
		} finally {
			jdbc.setAutoCommit(true);
		}
		assertEquals(1, jdbc.queryMap("SELECT * FROM DBCP_TX").size());
		assertEquals(2, jdbc.find("SELECT id FROM DBCP_TX").get("ID"));
	}
}

/*
 * Checks ResultTuple's chained setters, its two-argument constructor and its exact toString text.
 */
package com.sys.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultTupleTest {

	@Test
	public void holdsTwoResults() {
		// Each setter returns the tuple, so the calls chain.
		ResultTuple<Integer, String> tuple = new ResultTuple<Integer, String>().setResultOne(1).setResultTwo("b");
		assertEquals("ResultTuple [resultOne=1, resultTwo=b]", tuple.toString());
		assertEquals("b", new ResultTuple<Integer, String>(1, "b").getResultTwo());
	}
}

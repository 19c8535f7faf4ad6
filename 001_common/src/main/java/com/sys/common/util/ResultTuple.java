/*
 * Holds two values of independent types so a method can return both; the setters return this, so
 * calls can be chained, as in setResultOne(a).setResultTwo(b).
 */
package com.sys.common.util;

public class ResultTuple<R1, R2> {
	
	private R1 resultOne;
	
	private R2 resultTwo;
	
	/**
	 * Leaves both values null until they are set.
	 */
	public ResultTuple(){}
	
	public ResultTuple(R1 resultOne, R2 resultTwo){
		this.resultOne = resultOne;
		this.resultTwo = resultTwo;
	}

	public R1 getResultOne() {
		return resultOne;
	}

	public ResultTuple<R1, R2> setResultOne(R1 resultOne) {
		this.resultOne = resultOne;
		return this;
	}

	public R2 getResultTwo() {
		return resultTwo;
	}

	public ResultTuple<R1, R2> setResultTwo(R2 resultTwo) {
		this.resultTwo = resultTwo;
		return this;
	}

	@Override
	public String toString() {
		// E.g. "ResultTuple [resultOne=a, resultTwo=1]".
		return new StringBuilder().append("ResultTuple [resultOne=")
				.append(resultOne).append(", resultTwo=").append(resultTwo)
				.append("]").toString();
	}

}

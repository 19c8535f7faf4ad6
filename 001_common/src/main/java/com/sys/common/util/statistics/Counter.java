/*
 * Holds a running long total that starts at zero and grows by one or by a given increment.
 */
package com.sys.common.util.statistics;

/**
 * <p>
 * 描述: 计数器
 * </p>
 */
public class Counter {

    private long count = 0;

    public Counter() {
    }

    public void add() {
        count++;
    }

    public void add(long increment) {
        count += increment;
    }

    public long get() {
        return count;
    }

}

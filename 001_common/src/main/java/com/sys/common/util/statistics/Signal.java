/*
 * Holds one boolean flag, false at start, that reverse() flips and sign() reads.
 */
package com.sys.common.util.statistics;

/**
 * <p>
 * 描述: 信号量
 * </p>
 */
public class Signal {

    private boolean sign = false;

    public Signal() {

    }

    public void reverse() {
        sign = !sign;
    }

    public boolean sign() {
        return sign;
    }

}

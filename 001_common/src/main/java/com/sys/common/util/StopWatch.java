/*
 * Measures elapsed wall-clock time using System.currentTimeMillis. start records the start time
 * and sets the running flag; stop records the end time and clears it. getRunTimeInMillisecond and
 * getRunTime read a finished run and throw while running or before any start. The quickView
 * methods read the live elapsed time and work only while running. A stopped watch can be started
 * again, which clears stopTime.
 */
package com.sys.common.util;

import java.text.DecimalFormat;

/**
 * 秒表(计时器),保留两位小数
 * 
 */
public class StopWatch
{
    //输出型式
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    
    //开始,结束时间(单位:毫秒)
    private long startTime = 0L, stopTime = 0L;
    //运行标识
    private boolean runFlag = false;
    
    public StopWatch()
    {   }
    
    /**
     * 秒表走,开始计时!
     * @throws IllegalStateException 秒表开始计数之后,状态可执行stop方法停止计数!
     */
    public void start()
    {
        // Calling start twice without stop is rejected, so a running measurement cannot be
        // silently restarted.
        if(runFlag)
            throw new IllegalStateException("秒表已经开始计数!");
        this.startTime = System.currentTimeMillis();
        this.stopTime = 0L;
        this.runFlag = true;
    }
    
    /**
     * 秒表停!
     * @throws IllegalStateException 秒表停止之后,状态可重新start!
     */
    public void stop()
    {
        if(!runFlag)
            throw new IllegalStateException("秒表还没开始计数!");
        
        this.stopTime = System.currentTimeMillis();
        this.runFlag = false;
    }
    
    /**
     * 获取运行时间(毫秒),秒表执行过一次start,stop操作之后方才有效!
     * @return 时间(单位:毫秒)
     * @throws IllegalStateException 在秒表running时(执行过start还没执行stop时)调用!
     * @throws IllegalStateException 在秒表还没开始计数时调用!
     */
    public long getRunTimeInMillisecond()
    {
        if(runFlag)
            throw new IllegalStateException("请先停止秒表!");
        // Both times being zero is taken to mean start was never called. After any start,
        // startTime holds a nonzero clock reading.
        if(startTime == 0L && stopTime == 0L)
            throw new IllegalStateException("秒表还没开始计数!");
        return stopTime - startTime;
    }
    
    /**
     * 获取运行时间,此手表执行过一次start,stop操作之后方才有效!
     * @return 时间字符串(单位:秒s,保留两位小数)
     * @throws IllegalStateException 在秒表running时(执行过start还没执行stop时)调用!
     * @throws IllegalStateException 在秒表还没开始计数时调用!
     */
    public String getRunTime()
    {
        // The milliseconds become seconds before formatting with the "0.00" pattern. For example,
        // 1234 ms gives 1.234 s, which prints as "1.23".
        return decimalFormat.format(getRunTimeInMillisecond() / 1000d);
    }
    
    /**
     * 快速计算计时时间,在秒表runing时(执行过start还没执行stop时)有效!
     * @return 时间(单位:毫秒)
     * @throws IllegalStateException 在秒表未开始计数时(还没执行start时)调用!
     */
    public long quickViewInMillisecond()
    {
        if(!runFlag)
            throw new IllegalStateException("秒表还没开始计数!");
        // Computes the elapsed time from the current clock without changing any state, so it can
        // be called repeatedly while the watch keeps running.
        return System.currentTimeMillis() - startTime;
    }
    
    /**
     * 快速查看计时时间,在秒表runing时(执行过start还没执行stop时)有效!
     * @return 时间字符串(保留两位小数)
     * @throws IllegalStateException 在秒表未开始计数时(还没执行start时)调用!
     */
    public String quickView()
    {
        return decimalFormat.format(quickViewInMillisecond() / 1000d);
    }
    
}

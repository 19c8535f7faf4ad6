package com.sys.common.util;

/**
 * 该类用来延迟加载一些耗费资源的变量值<br> 
 * 该类的<code>hashcode</code> 方法与<code>equals</code>方法遵循父类{@link Object}的默认实现
 * @param <V> 要进行延迟实例化的变量类型
 */
public abstract class LazyInitializer<V> {
	/** 要进行延迟实例化的值，初始时值为null */
    private V value;
    
    /**
     * 初始化要进行延迟实例化的变量
     * @return 初始化完成的变量值
     */
    public abstract V init();
    
    /**
     * 获取要延迟实例化的变量值，如果该变量值未进行过初始化，则首先调用{@link #init()}方法进行初始化，并将该方法结束时返回值赋值给当前的值
     * @return 完全实例化后的值
     */
    public V get() {
        // Null marks the uninitialised state, so an init() that returns null runs again on every
        // get(); nothing here is synchronized.
        if (value == null) {
        	value = init();
        }
        return value;
    }

}

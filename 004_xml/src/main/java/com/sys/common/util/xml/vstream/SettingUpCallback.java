package com.sys.common.util.xml.vstream;

/**
 * 建造完成回调
 */
public interface SettingUpCallback<T> {
	/**
	 * Called by fromXML on each bean it builds, before the bean is returned or collected.
	 */
	public void setUp(T bean);
}

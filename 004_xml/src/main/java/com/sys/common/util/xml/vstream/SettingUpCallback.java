package com.sys.common.util.xml.vstream;

/**
 * 建造完成回调
 */
public interface SettingUpCallback<T> {
	/**
	 * Called by the list form of fromXML on each bean before it is collected.
	 */
	public void setUp(T bean);
}

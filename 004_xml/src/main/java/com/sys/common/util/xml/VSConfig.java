package com.sys.common.util.xml;

import com.sys.common.util.xml.vstream.SettingUpCallback;
import com.sys.common.util.xml.vstream.Vstream;

/**
 * Xml与Java对象绑定的配置类
 * 
 */
public class VSConfig<T> {
	/**
	 * Each config owns one Vstream, and every setter below writes into it, so a config reused
	 * across parses carries all its settings along.
	 */
	private Vstream<T> vstream = new Vstream<T>();

	/**
	 * 获得Vstream对象
	 * 
	 * @return
	 */
	Vstream<T> getVstream() {
		// Package-private so that only XmlUtils, in the same package, reaches the underlying
		// Vstream.
		return this.vstream;
	}

	/**
	 * 设置java.util.Date的解析默认日期格式
	 * 
	 * @param format
	 */
	public void setDateFormat(String format) {
		vstream.setDateFormat(format);
	}

	/**
	 * 设置类的别名,这样<br/>
	 * 原本xml元素名是order 就变成OrderInfo
	 * 
	 * @param clazz
	 * @param alias
	 */
	public void setClassAlias(Class<?> clazz, String alias) {
		vstream.setClassAlias(clazz, alias);
	}

	/**
	 * 设置属性的别名,这样<br/>
	 * 原本xml子元素名是order.id 就变成order.order_id
	 * 
	 * @param clazz
	 * @param propertyName
	 * @param alias
	 */
	public void setPropertyAlias(Class<?> clazz, String propertyName, String alias) {
		vstream.setPropertyAlias(clazz, propertyName, alias);
	}

	/**
	 * 设置Bean构建时的回调类
	 * 
	 * @param settingUpCallback
	 */
	public void setSettingUpCallback(SettingUpCallback<T> settingUpCallback) {
		vstream.setSettingUpCallback(settingUpCallback);
	}
}

/*
 * Turns a dom4j element, or a list of them, into beans of a given class using the builder that
 * getBuilder returns for that class. A callback registered beforehand through setSettingUpCallback
 * is applied to each built bean before the bean is returned or added to the result list.
 */
package com.sys.common.util.xml.vstream;

import com.sys.common.util.Assert;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Vstream入口
 */
public class Vstream<T> extends AbstractBuildContext {

	private SettingUpCallback<T> settingUpCallback;

	/**
	 * 将xml文档转化为VO对象
	 * 
	 * @param element
	 *            xml元素
	 * @param beanClass
	 *            生成bean的class对象
	 */
	public T fromXML(Element element, Class<T> beanClass) {
		Assert.notNull(element, "Xml Element不能为null!");
		Assert.notNull(beanClass, "beanClass不能为null!");
		Builder<T> builder = getBuilder(beanClass);
		T bean = builder.build(element);
		if(settingUpCallback != null){
			settingUpCallback.setUp(bean);
		}
		return bean;
	}
	
	/**
	 * 将xml文档转化为VO对象集合
	 * @param elements xml元素集合
	 * @param beanClass 生成bean的class对象
	 */
	public List<T> fromXML(List<Element> elements, Class<T> beanClass) {
		Assert.notNull(elements, "Xml Element不能为null!");
		Assert.notNull(beanClass, "beanClass不能为null!");
		// One builder is fetched and reused for every element; an empty list yields an empty
		// result.
		Builder<T> builder = getBuilder(beanClass);
		List<T> list = new ArrayList<T>();
		for(Element element:elements){
			T bean = builder.build(element);
			if(settingUpCallback != null){
				settingUpCallback.setUp(bean);
			}
			list.add(bean);
		}
		return list;
	}

	public void setSettingUpCallback(SettingUpCallback<T> settingUpCallback) {
		this.settingUpCallback = settingUpCallback;
	}

}

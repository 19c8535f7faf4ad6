package com.sys.common.util.xml.vstream;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * 构建接口,可对本接口进行实现,从而与Xml元素或属性对应起来.
 * <p>
 * 接口实现中请避免抛出异常,如果出现异常状态,请通过日志记录并且返回null
 * <p/>
 * 
 */
public interface Builder<T> {
	/**
	 * 构建对象实例
	 * 
	 * @param element
	 * @return 构建出的对象实例
	 */
	public T build(Element element);

	/**
	 * 构建对象实例
	 * 
	 * @param attribute
	 * @return 构建出的对象实例
	 */
	public T build(Attribute attribute);
}

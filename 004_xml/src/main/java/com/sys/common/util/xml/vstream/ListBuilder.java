/*
 * Fills a List field from repeated child elements. The field name, minus its plural suffix, gives
 * the child tag. Each child is built by the builder getBuilder supplies for the list's declared
 * element type, and children are added in document order. The constructor enforces the naming rule
 * that getSubElementName relies on.
 */
package com.sys.common.util.xml.vstream;

import com.sys.common.util.Assert;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * List 创建器
 */
public class ListBuilder extends AbstractBuildContext implements Builder<List<?>> {
	private Field field;

	public ListBuilder(Field field) {
		Assert.notNull(field, "属性不能为null!");
		String fieldName = field.getName();
		// The suffix check guarantees that getSubElementName always has a suffix to strip.
		if (!fieldName.endsWith("s") && !fieldName.endsWith("List") && !fieldName.endsWith("list")) {
			throw new IllegalArgumentException("属性名称不和规范,必须以下面的后缀结尾[s、List、list]");
		}
		this.field = field;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<?> build(Element element) {
		if (element == null) {
			return null;
		}

		String subElementName = getSubElementName(field.getName());
		List<Element> subElements = element.elements(subElementName);
		
		if (null != subElements && subElements.size() > 0) {
			Type genericType = field.getGenericType();
			if (genericType instanceof ParameterizedType) {
				ParameterizedType ptype = (ParameterizedType) genericType;
				Type[] argTypes = ptype.getActualTypeArguments();
				if (argTypes == null || argTypes.length == 0) {
					throw new BuildException(new java.lang.StringBuilder("无法确定属性[").append(field).append("]中保存对象的类型!").toString());
				}
				List<Object> list = new ArrayList<Object>();
				// The first type argument must be a plain class, as in List<User>; otherwise this
				// cast throws ClassCastException.
				Class<?> clazz = (Class<?>) argTypes[0];
				Builder<?> builder = getBuilder(clazz);
				for (Element subElement : subElements) {
					list.add(builder.build(subElement));
				}
				return list;
			} else {
				throw new BuildException(new java.lang.StringBuilder("无法确定属性[").append(field).append("]中保存对象的类型!").toString());
			}
		}
		// No matching children gives null rather than an empty list.
		return null;
	}

	@Override
	public List<?> build(Attribute attribute) {
		// Lists are read only from child elements, so an attribute always yields null.
		return null;
	}
	
	/**
	 * The "s" test comes first, so "users" becomes "user" and "userList" becomes "user".
	 */
	private String getSubElementName(String fieldName){
		if(fieldName.endsWith("s")){
			return fieldName.substring(0,fieldName.length()-1);
		}else{
			return fieldName.substring(0,fieldName.length()-4);
		}
	}

}

/*
 * Fills a Set field from repeated child elements. The field name, minus its plural suffix, names
 * the child tag. Each child is built by the builder getBuilder returns for the set's declared
 * element type. The constructor enforces the naming rule that getSubElementName depends on.
 */
package com.sys.common.util.xml.vstream;

import com.sys.common.util.Assert;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * Set创建器
 */
public class SetBuilder extends AbstractBuildContext implements Builder<Set<?>> {

	private Field field;

	public SetBuilder(Field field) {
		Assert.notNull(field, "属性不能为null!");
		String fieldName = field.getName();
		// This guarantees that getSubElementName can always strip a known suffix.
		if (!fieldName.endsWith("s") && !fieldName.endsWith("Set") && !fieldName.endsWith("set")) {
			throw new IllegalArgumentException("属性名称不和规范,必须以下面的后缀结尾[s、Set、set]");
		}
		this.field = field;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set<?> build(Element element) {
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
				// Children go into a HashSet, so document order is lost and equal built values
				// collapse to one entry.
				Set<Object> set = new HashSet<Object>();
				// The first type argument must be a plain class, as in Set<Role>; otherwise this
				// cast throws ClassCastException.
				Class<?> clazz = (Class<?>) argTypes[0];
				Builder<?> builder = getBuilder(clazz);
				for (Element subElement : subElements) {
					set.add(builder.build(subElement));
				}
				return set;
			} else {
				throw new BuildException(new java.lang.StringBuilder("无法确定属性[").append(field).append("]中保存对象的类型!").toString());
			}
		}
		// With no matching children the result is null, not an empty set.
		return null;
	}

	@Override
	public Set<?> build(Attribute attribute) {
		return null;
	}

	private String getSubElementName(String fieldName) {
		if (fieldName.endsWith("s")) {
			return fieldName.substring(0, fieldName.length() - 1);
		} else {
			// For example "roles" becomes "role" and "roleSet" becomes "role"; the "s" check runs
			// first.
			return fieldName.substring(0, fieldName.length() - 3);
		}
	}
}

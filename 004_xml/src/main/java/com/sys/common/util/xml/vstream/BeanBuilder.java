/*
 * Builds a bean from an element by calling its no-argument constructor, then filling each field
 * declared in the class itself; inherited fields are not read. A field's element name comes from
 * the naming strategy, then any property alias. Its value comes from that child element, else from
 * an attribute of the same name, else from the thread's scoped instance of the field's type. While
 * its fields are built, the bean is the scoped instance of its class, so nested beans can receive
 * it. It is removed afterwards, also on failure.
 */
package com.sys.common.util.xml.vstream;

import com.sys.common.util.Assert;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * Bean构造器
 * 
 */
public class BeanBuilder<T> extends AbstractBuildContext implements Builder<T> {
	private final Class<T> beanClass;

	/**
	 * 构造类
	 * 
	 * @param beanClass
	 *            bean类
	 */
	public BeanBuilder(Class<T> beanClass) {
		Assert.notNull(beanClass, "Bean类型不能为null!");
		this.beanClass = beanClass;
	}

	public T build(Element element) {
		try {
			if (element == null) {
				return null;
			}
			T bean = newInstance(beanClass);
			setScopedInstance(beanClass, bean);
			Field[] fields = beanClass.getDeclaredFields();
			if (fields != null) {
				for (Field field : fields) {
					field.setAccessible(true);
					String fieldName = getNamingStrategy().translateName(field);
					Class<?> fieldType = field.getType();
					Builder<?> fieldBuilder = null;
					if (List.class.isAssignableFrom(fieldType)) {
						fieldBuilder = inheritSettings(new ListBuilder(field));
					} else if (Set.class.isAssignableFrom(fieldType)) {
						fieldBuilder = inheritSettings(new SetBuilder(field));
					} else {
						fieldBuilder = this.getBuilder(fieldType);
					}
					// The alias is looked up by the translated name, so under CAMEL a field named
					// OrderId is keyed as orderId.
					String alias = getPropertyAlias(beanClass, fieldName);
					if (alias != null) {
						fieldName = alias;
					}
					Element fieldElement = element.element(fieldName);
					Object fieldValue = fieldBuilder.build(fieldElement);
					if (fieldValue == null) {
						Attribute fieldAttribute = element.attribute(fieldName);
						fieldValue = fieldBuilder.build(fieldAttribute);
					}
					if (fieldValue == null) {
						// 自动装配
						fieldValue = getScopedInstance(fieldType);
					}
					// A null result leaves the field untouched, so primitives keep 0 or false.
					if (fieldValue != null) {
						field.set(bean, fieldValue);
					}
				}
			}
			removeScopedInstance(beanClass);
			return bean;
		} catch (Exception e) {
			removeScopedInstance(beanClass);
			// Any failure, including a missing no-argument constructor, surfaces as
			// BuildException.
			throw new BuildException("构建Bean失败!", e);
		}
	}

	/**
	 * Any present attribute gives a new empty instance; its value is not read.
	 */
	public T build(Attribute attribute) {
		if (attribute != null) {
			return newInstance(beanClass);
		}
		return null;
	}

	/**
	 * 实例化
	 * 
	 * @param clazz
	 * @return
	 */
	private T newInstance(Class<T> clazz) {
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}

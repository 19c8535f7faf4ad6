/*
 * Holds the settings that build contexts share and decides which Builder turns a given class into
 * a value. A static, read-only table maps wrapper and primitive types, string types and
 * Serializable to shared builders. Each instance adds its own overrides, date format, naming
 * strategy, and class and property aliases. Builders that are themselves contexts, such as the
 * bean and date builders, receive these settings through inheritSettings when they are created. A
 * thread-local map, static and so common to every context on a thread, holds per class the bean
 * currently being built, for autowiring.
 */
package com.sys.common.util.xml.vstream;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 构建上下文抽象类
 * 
 */
public abstract class AbstractBuildContext implements BuildContext {
	/**
	 * Shared by all contexts and not changed after the static block. getBuilder consults it only
	 * after per-context overrides, enums, Date and Timestamp.
	 */
	private final static Map<Class<?>, Builder<?>> COMMON_BUILDERS;
	/**
	 * Per-context overrides set with setBuilder. They win over every other lookup in getBuilder
	 * and are copied into child contexts.
	 */
	private final Map<Class<?>, Builder<?>> builders = new HashMap<Class<?>, Builder<?>>();
	private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private String dateFormat = DEFAULT_DATE_FORMAT;
	/**
	 * Static and thread-local: a bean stored by one context is visible to every other context on
	 * the same thread, one instance per class.
	 */
	private static final ThreadLocal<Map<Class<?>, Object>> localInstanceMap;
	private static final ElementNamingStrategy DEFAULT_NAMING_STRATEGY = ElementNamingPolicy.CAMEL;
	static {
		// Each primitive and its wrapper share one builder, so int and Integer parse alike. A
		// missing or empty value gives null, and BeanBuilder skips null, so a primitive field
		// keeps its default.
		Map<Class<?>, Builder<?>> bMap = new HashMap<Class<?>, Builder<?>>();

		IntBuilder intBuilder = new IntBuilder();
		bMap.put(Integer.class, intBuilder);
		bMap.put(int.class, intBuilder);

		LongBuilder longBuilder = new LongBuilder();
		bMap.put(Long.class, longBuilder);
		bMap.put(long.class, longBuilder);

		ShortBuilder shortBuilder = new ShortBuilder();
		bMap.put(Short.class, shortBuilder);
		bMap.put(short.class, shortBuilder);

		ByteBuilder byteBuilder = new ByteBuilder();
		bMap.put(Byte.class, byteBuilder);
		bMap.put(byte.class, byteBuilder);

		DoubleBuilder doubleBuilder = new DoubleBuilder();
		bMap.put(Double.class, doubleBuilder);
		bMap.put(double.class, doubleBuilder);

		FloatBuilder floatBuilder = new FloatBuilder();
		bMap.put(Float.class, floatBuilder);
		bMap.put(float.class, floatBuilder);

		CharBuilder charBuilder = new CharBuilder();
		bMap.put(Character.class, charBuilder);
		bMap.put(char.class, charBuilder);

		BooleanBuilder booleanBuilder = new BooleanBuilder();
		bMap.put(Boolean.class, booleanBuilder);
		bMap.put(boolean.class, booleanBuilder);

		// StringBuilder here resolves to this package's class, not java.lang.StringBuilder; the
		// JDK type is written out in full below.
		StringBuilder stringBuilder = new StringBuilder();
		bMap.put(String.class, stringBuilder);
		bMap.put(StringBuffer.class, new AbstractBuilder<StringBuffer>() {
			@Override
			protected StringBuffer doBuild(String value) {
				return new StringBuffer(value);
			}
		});
		bMap.put(java.lang.StringBuilder.class, new AbstractBuilder<java.lang.StringBuilder>() {
			@Override
			protected java.lang.StringBuilder doBuild(String value) {
				return new java.lang.StringBuilder(value);
			}
		});
		// A field declared as Serializable is filled by the same builder as String.
		bMap.put(Serializable.class, stringBuilder);

		// Read-only: a put on this map throws UnsupportedOperationException.
		COMMON_BUILDERS = Collections.unmodifiableMap(bMap);

		// Each thread starts with its own empty map on first use.
		localInstanceMap = new ThreadLocal<Map<Class<?>, Object>>() {
			@Override
			protected Map<Class<?>, Object> initialValue() {
				return new HashMap<Class<?>, Object>();
			}
		};
	}

	/**
	 * Lookup order is override, then a new EnumBuilder for enums, then the common builders, then a
	 * new BeanBuilder, so the result is never null. Enum and bean builders are created anew on
	 * every call. Date and Timestamp builders read the date format, so they are created anew too
	 * and, like bean builders, take this context's settings; the common builders stay read-only.
	 */
	@SuppressWarnings("unchecked")
	public <T> Builder<T> getBuilder(Class<?> clazz) {
		Builder<T> builder = (Builder<T>) builders.get(clazz);
		if (builder == null && clazz.isEnum()) {
			builder = (Builder<T>) new EnumBuilder(clazz);
		}
		if (builder == null && clazz == Date.class) {
			builder = (Builder<T>) inheritSettings(new DateBuilder());
		}
		if (builder == null && clazz == Timestamp.class) {
			builder = (Builder<T>) inheritSettings(new TimestampBuilder());
		}
		if (builder == null) {
			builder = (Builder<T>) COMMON_BUILDERS.get(clazz);
		}
		if (builder == null) {
			builder = inheritSettings(new BeanBuilder<T>((Class<T>) clazz));
		}
		return builder;
	}

	/**
	 * Hands every setting of this context on to a context that it creates: the builders given
	 * with setBuilder, the date format, the naming strategy and the class and property aliases.
	 */
	protected <C extends AbstractBuildContext> C inheritSettings(C context) {
		AbstractBuildContext target = context;
		target.builders.putAll(builders);
		target.dateFormat = dateFormat;
		target.namingStrategy = namingStrategy;
		target.classAliasMap.putAll(classAliasMap);
		target.propertyAliasMap.putAll(propertyAliasMap);
		return context;
	}

	/**
	 * Returns the override it replaces, or null. Child contexts created before this call keep the
	 * overrides they copied then.
	 */
	@SuppressWarnings("unchecked")
	public <T> Builder<T> setBuilder(Class<?> clazz, Builder<T> builder) {
		Builder<T> oldBuilder = (Builder<T>) builders.get(clazz);
		builders.put(clazz, builder);
		return oldBuilder;
	}

	/**
	 * Copied into each Date or Timestamp builder that getBuilder creates after this call.
	 */
	public void setDateFormat(String format) {
		this.dateFormat = format;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Replaces any instance already stored for the class on this thread. BeanBuilder stores the
	 * bean it is building here and removes it when done.
	 */
	public void setScopedInstance(Class<?> clazz, Object instance) {
		localInstanceMap.get().put(clazz, instance);
	}

	public Object getScopedInstance(Class<?> clazz) {
		return localInstanceMap.get().get(clazz);
	}

	public void removeScopedInstance(Class<?> clazz) {
		localInstanceMap.get().remove(clazz);
	}

	/**
	 * CAMEL unless changed. It is used for both field and class element names.
	 */
	private ElementNamingStrategy namingStrategy = DEFAULT_NAMING_STRATEGY;

	public ElementNamingStrategy getNamingStrategy() {
		return namingStrategy;
	}

	public void setNamingStrategy(ElementNamingStrategy namingStrategy) {
		this.namingStrategy = namingStrategy;
	}

	private final Map<Class<?>, String> classAliasMap = new HashMap<Class<?>, String>();

	public void setClassAlias(Class<?> clazz, String alias) {
		classAliasMap.put(clazz, alias);
	}

	public String getClassAlias(Class<?> clazz) {
		return classAliasMap.get(clazz);
	}
	private final Map<Class<?>, Map<String, String>> propertyAliasMap = new HashMap<Class<?>, Map<String, String>>();

	/**
	 * The inner map for a class is created on its first alias, and a second alias for the same
	 * property replaces the first. BeanBuilder looks up aliases by the name after the naming
	 * strategy, so keys must use that form.
	 */
	public void setPropertyAlias(Class<?> clazz, String propertyName, String alias) {
		Map<String, String> pmap = propertyAliasMap.get(clazz);
		if (pmap == null) {
			pmap = new HashMap<String, String>();
			propertyAliasMap.put(clazz, pmap);
		}
		pmap.put(propertyName, alias);
	}

	/**
	 * Null when the class has no aliases at all, or none for this name.
	 */
	public String getPropertyAlias(Class<?> clazz, String propertyName) {
		Map<String, String> pmap = propertyAliasMap.get(clazz);
		if (pmap == null) {
			return null;
		}
		return pmap.get(propertyName);
	}
}

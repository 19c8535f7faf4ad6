/*
 * Maps a string to the constant of the constructor's enum class whose name() equals it exactly;
 * matching is case-sensitive, and no match, null included, yields null.
 */
package com.sys.common.util.xml.vstream;

import com.sys.common.util.Assert;

/**
 * 枚举类创建器
 */
public class EnumBuilder extends AbstractBuilder<Enum<?>> {
	private Class<Enum<?>> enumClass;

	public EnumBuilder(Class<?> enumClass) {
		Assert.notNull(enumClass, "枚举类型不能为null!");
		Assert.isTrue(enumClass.isEnum(), "类型必须为枚举类型!");
		this.enumClass = (Class<Enum<?>>) enumClass;
	}

	@Override
	protected Enum<?> doBuild(String value) {
		Enum<?>[] enums = enumClass.getEnumConstants();
		for (Enum<?> e : enums) {
			if (e.name().equals(value)) {
				return e;
			}
		}
		return null;
	}

}

package com.sys.common.util.xml.vstream;

/**
 * 构建上下文
 * 
 */
public interface BuildContext {

	/**
	 * 获取相应类型的构造器<br />
	 * 
	 * @param clazz
	 *            类型
	 * @return 构造器
	 */
	public <T> Builder<T> getBuilder(Class<?> clazz);

	/**
	 * 给相应类型设置相应的构造器
	 * 
	 * @param clazz
	 *            类型
	 * @param builder
	 *            前构造器
	 * @return 原来的构造器 如果没有则返回null
	 */
	public <T> Builder<T> setBuilder(Class<?> clazz, Builder<T> builder);

	/**
	 * 设置java.util.Date的解析默认日期格式
	 * 
	 * @param format
	 */
	public void setDateFormat(String format);

}

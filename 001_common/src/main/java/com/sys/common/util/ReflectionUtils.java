package com.sys.common.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Reflective access to fields, methods and constructors that turns access checks off. Reflection
 * failures are wrapped in IllegalStateException; only a missing field or method keeps its own
 * checked exception.
 */
public class ReflectionUtils {

	private static final Class<?>[] EMPTY_PARAMETERTYPES = new Class<?>[]{};
	
	private static final Object[] EMPTY_ARGUMENTS = new Object[]{};
	
	/**
	 * @方法名称：[根据属性名获取目标对象的属性值]
	 * @param object 目标对象, 非空
	 * @param fieldName 属性名称, 非空
	 * @param fcls 属性的类型类, 非空
	 * @return
	 * @throws NoSuchFieldException 未找到指定名称属性时抛出
	 * 
	 */
	public static <T> T getDeclaredFieldValue(Object object, String fieldName, Class<T> fcls) throws NoSuchFieldException{
		Assert.notNull(object, "获取属性值的目标对象不能为空!");
		Assert.notNull(fcls, "属性类型不能为空!");
		Field field = getDeclaredField(object.getClass(), fieldName);
		try {
			// The cast is unchecked and fcls is never used for conversion, so a type mismatch
			// surfaces as a ClassCastException where the caller assigns the result.
			return (T) field.get(object);
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * @方法名称：[设置目标对象指定名称属性的值]
	 * @param object 目标对象, 非空
	 * @param fieldName 属性名称,非空
	 * @param value 属性值,可空
	 * 
	 */
	public static void setDeclaredFieldValue(Object object, String fieldName, Object value) throws NoSuchFieldException{
		Assert.notNull(object, "设置属性值的目标对象不能为空!");
		Field field = getDeclaredField(object.getClass(), fieldName);
		try {
			// The value is not converted; a value of the wrong type causes an
			// IllegalArgumentException, which is rethrown wrapped.
			field.set(object, value);
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * @方法名称：[根据类型和属性名称获取Field对象, 依次在自身及祖先类中查找]
	 * @param cls 目标对象类型, 非空
	 * @param fieldName 属性名称,非空
	 * @return
	 * @throws NoSuchFieldException 未找到指定名称属性时抛出
	 * 
	 */
	private static Field getDeclaredField(Class<?> cls, String fieldName) throws NoSuchFieldException{
		Assert.hasLength(fieldName, "属性名称不能为空!");
		Assert.notNull(cls, "目标对象类型不能为空!");
		Class<?> tcls = cls;
		// The search climbs from cls through its superclasses, and the first hit wins, so a
		// subclass field hides an ancestor field with the same name.
		while (tcls != null) {
			try {
				Field field = tcls.getDeclaredField(fieldName);
				// Access is turned on so private fields can be read and written.
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				return field;
			} catch (SecurityException e) {
				throw new IllegalStateException(e);
			} catch (NoSuchFieldException e) {
				tcls = tcls.getSuperclass();
			}
		}
		throw new NoSuchFieldException(new StringBuilder("类型[")
				.append(cls.getName()).append("]及其祖先类中没有[")
				.append(fieldName).append("]属性!").toString());
	}
	
	/**
	 * @方法名称：[执行方法, 使用空参数列表调用无返回对象的方法]
	 * @param object 执行方法的目标对象, 非空
	 * @param methodName 方法名称, 非空
	 * 
	 */
	public static void invokeVoidMethod(Object object, String methodName) throws NoSuchMethodException{
		// With Void.class as the type, the null that invoke returns for a void method is passed
		// back and discarded.
		invokeMethod(object, methodName, Void.class);
	}
	
	/**
	 * @方法名称：[执行类静态方法, 使用空参数列表调用无返回对象的静态方法]
	 * @param cls 执行静态方法的类类型, 非空
	 * @param methodName 方法名称, 非空
	 * 
	 */
	public static void invokeVoidStaticMethod(Class<?> cls, String methodName) throws NoSuchMethodException{
		invokeStaticMethod(cls, methodName, Void.class);
	}
	
	/**
	 * @方法名称：[执行目标类型的方法]
	 * @param object 执行方法的目标对象, 非空
	 * @param methodName 方法名称, 非空
	 * @param returnType 方法返回值类型, 非空
	 * @return
	 * @throws NoSuchMethodException 未找到指定的方法时抛出
	 * 
	 */
	public static <T> T invokeMethod(Object object, String methodName, Class<T> returnType) throws NoSuchMethodException{
		return invokeMethod(object, methodName, returnType, null, null);
	}
	
	/**
	 * @方法名称：[执行目标类型的静态方法]
	 * @param cls 执行静态方法的类类型, 非空
	 * @param methodName 方法名称, 非空
	 * @param returnType 方法返回值类型, 非空
	 * @return
	 * @throws NoSuchMethodException 未找到指定的方法时抛出
	 * 
	 */
	public static <T> T invokeStaticMethod(Class<?> cls, String methodName, Class<T> returnType) throws NoSuchMethodException{
		return invokeStaticMethod(cls, methodName, returnType, null, null);
	}
	
	/**
	 * @方法名称：[执行目标类型的静态方法]
	 * @param cls 执行静态方法的类类型, 非空
	 * @param methodName 方法名称, 非空
	 * @param returnType 方法返回值类型, 非空
	 * @param args 方法参数列表, 可空
	 * @param parameterTypes 方法参数类型列表, 可空
	 * @return
	 * @throws NoSuchMethodException 未找到指定的方法时抛出
	 * 
	 */
	public static <T> T invokeStaticMethod(Class<?> cls, String methodName, Class<T> returnType, Object[] args,
			Class<?>[] parameterTypes) throws NoSuchMethodException {
		Assert.notNull(returnType, "执行方法的返回类型不能为空!");
		if (args == null) {
			args = EMPTY_ARGUMENTS;
		}
		// Only methods declared on cls itself are found; inherited ones are not, unlike the field
		// lookup.
		Method method = getDeclaredMethod(cls, methodName, parameterTypes);
		// An instance method with this name and signature is rejected instead of being invoked
		// without a target.
		if (Modifier.isStatic(method.getModifiers())) {
			try {
				return (T) method.invoke(null, args);
			} catch (IllegalArgumentException e) {
				throw new IllegalStateException(e);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				// The exception thrown by the invoked method itself becomes the cause of the
				// wrapped exception.
				throw new IllegalStateException(e);
			}
		} else {
			throw new NoSuchMethodException(
					new StringBuilder().append("no such static method:")
							.append(cls.getName()).append(methodName)
							.append(argumentTypesToString(parameterTypes))
							.toString());
		}
	}
	
	/**
	 * @方法名称：[执行目标类型的方法]
	 * @param object 执行方法的目标对象, 非空
	 * @param methodName 方法名称, 非空
	 * @param returnType 方法返回值类型, 非空
	 * @param args 方法参数列表, 可空
	 * @param parameterTypes 方法参数类型列表, 可空
	 * @return
	 * @throws NoSuchMethodException 未找到指定的方法时抛出
	 * 
	 */
	public static <T> T invokeMethod(Object object, String methodName, Class<T> returnType, Object[] args,
			Class<?>[] parameterTypes) throws NoSuchMethodException {
		Assert.notNull(object, "执行方法的目标对象不能为空!");
		Assert.notNull(returnType, "执行方法的返回类型不能为空!");
		if (args == null) {
			args = EMPTY_ARGUMENTS;
		}
		// The lookup uses the runtime class, so a method declared only on a superclass is not
		// found.
		Method method = getDeclaredMethod(object.getClass(), methodName,
				parameterTypes);
		try {
			return (T) method.invoke(object, args);
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @方法名称：[根据参数获取目标类型自身声明的方法]
	 * @param cls 目标对象类型, 非空 
	 * @param methodName 方法名称, 非空
	 * @param parameterTypes 方法参数列表, 可空
	 * @return 返回Method对象
 	 * @throws NoSuchMethodException 获取方法对象时未找到指定方法时抛出
 	 *
	 */
	private static Method getDeclaredMethod(Class<?> cls, String methodName,
			Class<?>... parameterTypes) throws NoSuchMethodException {
		Assert.notNull(cls, "目标对象类型不能为空!");
		Assert.hasLength(methodName, "方法名称不能为空!");
		Method method;
		// Null parameter types select the no-argument overload. A non-null list is first checked
		// for null entries.
		if(parameterTypes == null){
			parameterTypes = EMPTY_PARAMETERTYPES;
		} else {
			checkParameterTypes(parameterTypes);
		}
		method = cls.getDeclaredMethod(methodName, parameterTypes);
		if (!method.isAccessible()) {
			method.setAccessible(true);
		}
		return method;
	}
	
	/**
	 * @方法名称：[检查参数类型;参数类型列表中不能包含为空的参数类型]
	 * @param parameterTypes 参数类型列表, 可空
	 * @throws IllegalArgumentException 参数类型列表中存在空的参数类型时抛出
	 * 
	 */
	private static void checkParameterTypes(Class<?>[] parameterTypes) {
		if (parameterTypes != null) {
			for (Class<?> paramType : parameterTypes) {
				if (paramType == null) {
					throw new IllegalArgumentException(new StringBuilder("参数列表")
							.append(Arrays.toString(parameterTypes))
							.append("中不能包含为空的参数类型!").toString());
				}
			}
		}
	}
	
	/**
	 * For example, [String.class, int.class] gives "(java.lang.String, int)", and a null array
	 * gives "()".
	 */
	private static String argumentTypesToString(Class[] argTypes) {
		StringBuilder buf = new StringBuilder();
		buf.append("(");
		if (argTypes != null) {
			for (int i = 0; i < argTypes.length; i++) {
				if (i > 0) {
					buf.append(", ");
				}
				Class c = argTypes[i];
				buf.append((c == null) ? "null" : c.getName());
			}
		}
		buf.append(")");
		return buf.toString();
	}
	
	public static <T> T invokeConstructor(Class<T> cls) {
		return invokeConstructor(cls, null, null);
	}

	/**
	 * Private constructors are used too. Any failure, including a missing constructor, is thrown
	 * as IllegalStateException.
	 */
	public static <T> T invokeConstructor(Class<T> cls, Object[] args,
			Class<?>[] parameterTypes) {
		if (args == null) {
			args = EMPTY_ARGUMENTS;
		}
		Constructor<T> constructor = getConstructor(cls, parameterTypes);
		try {
			return constructor.newInstance(args);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 根据传入对象和属性名称返回属性值的类型类
	 * 
	 * @param object
	 * @param fieldName
	 * @return
	 */
	public static Class<?> getFieldType(Object object, String fieldName) {
		Assert.notNull(object, "获取属性值的目标对象不能为空!");
		return getFieldTypeFromClass(object.getClass(), fieldName);
	}

	/**
	 * 根据传入类型和属性名称返回属性值的类类型
	 * 
	 * @param clazz
	 * @param fieldName
	 * @return
	 */
	public static Class<?> getFieldTypeFromClass(Class<?> clazz,
			String fieldName) {
		Assert.notNull(clazz, "获取属性值的目标类型不能为空!");
		Assert.isNotBlank(fieldName, "属性名称不能为空!");
		try {
			// Only clazz itself is searched, so a field declared on a superclass ends in
			// IllegalStateException, unlike getDeclaredField.
			Field field = clazz.getDeclaredField(fieldName);
			return field.getType();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 判断指定类型是否指定名称属性
	 * @param clazz
	 * @param fieldName
	 * @return
	 */
	public static boolean hasField(Class<?> clazz, String fieldName){
		Assert.notNull(clazz, "类型不能为null!");
		Assert.notNull(fieldName, "属性名称不能为null!");
		Class<?> destClass = clazz;
		// The walk stops before Object and counts static and private fields.
		while (destClass != null && !destClass.equals(Object.class)) {
			Field[] fields = destClass.getDeclaredFields();
			if (fields != null) {
				for (Field field : fields) {
					if(fieldName.equals(field.getName())){
						return true;
					}
				}
			}
			destClass = destClass.getSuperclass();
		}
		return false;
	}

	private static <T> Constructor<T> getConstructor(Class<T> cls,
			Class<?>[] parameterTypes) {
		Assert.notNull(cls, "获取构造器的目标类型不能为空!");
		Constructor<T> constructor;
		if(parameterTypes == null){
			parameterTypes = EMPTY_PARAMETERTYPES;
		} else {
			checkParameterTypes(parameterTypes);
		}
		try {
			constructor = cls.getDeclaredConstructor(parameterTypes);
			if (!constructor.isAccessible()) {
				constructor.setAccessible(true);
			}
		} catch (SecurityException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
		return constructor;
	}
	
	private ReflectionUtils(){
	}

}

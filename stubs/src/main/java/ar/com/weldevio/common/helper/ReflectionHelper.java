/* Stand-in for the maker's ar.com.weldevio.common library (not served by any registry). */
package ar.com.weldevio.common.helper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Reflection helpers.
 */
public class ReflectionHelper {

	private static final Set<Class<?>> JAVA_PRIMITIVE_CLASSES = new HashSet<Class<?>>(Arrays.<Class<?>> asList(
			Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class, Float.class,
			Double.class, String.class));

	/**
	 * A new instance through the no-argument constructor, or null when it cannot be made.
	 */
	public static Object createObject(Class<?> type) {
		try {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	public static void setFieldValue(Object object, Field field, Object value) {
		try {
			field.setAccessible(true);
			field.set(object, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot set field [" + field + "].", e);
		}
	}

	/**
	 * The fields the class itself declares.
	 */
	public static Field[] getFieldsDeclaredFor(Class<?> type) {
		return type.getDeclaredFields();
	}

	/**
	 * Primitives, their wrappers and String.
	 */
	public static boolean isAJavaPrimitiveClass(Class<?> type) {
		return type.isPrimitive() || JAVA_PRIMITIVE_CLASSES.contains(type);
	}
}

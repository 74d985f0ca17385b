/* Stand-in for the maker's ar.com.weldevio.common library (not served by any registry). */
package ar.com.weldevio.common.helper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class AnnotationHelper {

	public static boolean hasAnnotation(Field field, Class<? extends Annotation> annotation) {
		return field.isAnnotationPresent(annotation);
	}
}

/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.annotation.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the strategies that generate the data of the annotated domain class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GeneratedBy {

	Class<?>[] values();
}

/*
 * A runtime-visible annotation for types that sets a measure category name, plus a bean class and
 * a DAO class. These default to TaskMeasurable and TaskMeasurableDAO, which work with this
 * annotation.
 */
package ar.com.weldevio.core.annotation;

import ar.com.weldevio.core.measurable.bean.TaskMeasurable;
import ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to configure measures categories.<br>
 * Works in conjunction with {@link TaskMeasurable}.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface MeasureConfig {

    Class<TaskMeasurable> bean() default TaskMeasurable.class;

    /**
     * An empty string by default, so a category is named only when a value is given.
     */
    String name() default "";

    Class<TaskMeasurableDAO> beanDao() default TaskMeasurableDAO.class;

}

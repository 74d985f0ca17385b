package ar.com.weldevio.core.measurable.annotation;

import ar.com.weldevio.core.measurable.factory.TaskMeasurableFactory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to identify a class method to be measured. If the annotation is over a class, all its methods are
 * considered to be measured. Each metodo in the class, can use its own annotation, which will override the class
 * annotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface Measurable {

    /**
     * Maximum time to execute the method.
     * 
     * @return max time in seconds.
     */
    long maxTime() default -1;

    /**
     * Factory used to create the task.
     * 
     * @return TaskMeasurableFactory class.
     */
    Class<? extends TaskMeasurableFactory> factory() default TaskMeasurableFactory.class;
}

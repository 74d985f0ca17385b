package ar.com.weldevio.core.processor;

import ar.com.weldevio.core.annotation.Log;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 * Injects into every field annotated with {@link Log}, static or not, the log of the class that
 * declares it.
 */
@Component
public class LogBeanPostProcessor implements BeanPostProcessor {

	@Override
	public Object postProcessBeforeInitialization(final Object bean, String beanName) {
		ReflectionUtils.doWithFields(bean.getClass(), field -> {
			ReflectionUtils.makeAccessible(field);
			field.set(bean, Logger.getLogger(field.getDeclaringClass()));
		}, field -> field.isAnnotationPresent(Log.class));
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) {
		return bean;
	}
}

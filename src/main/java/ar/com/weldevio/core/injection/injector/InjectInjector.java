/*
 * Fills fields marked with Inject or Autowired from beans that BeansLocator holds. applies accepts
 * such a field when a bean matches its type or, failing that, when its Qualifier names an existing
 * bean. doInject then takes the only bean of that type, or else the bean the Qualifier names.
 */
package ar.com.weldevio.core.injection.injector;

import ar.com.weldevio.common.helper.AnnotationHelper;
import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.core.util.BeansLocator;
import ar.com.weldevio.injection.injector.Injector;

import java.lang.reflect.Field;

import javax.inject.Inject;

import org.apache.log4j.Logger;
import org.hibernate.annotations.common.util.StringHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class InjectInjector extends Injector {

	private static final Logger LOGGER = Logger.getLogger(InjectInjector.class);

	/**
	 * @see ar.com.weldevio.injection.injector.Injector#applies(java.lang.reflect.Field)
	 */
	public boolean applies(Field field) {
		Class<?> fieldType = field.getType();
		boolean hasInjectAnnotation = AnnotationHelper.hasAnnotation(field,
				Inject.class);
		boolean hasAutowiredAnnotation = AnnotationHelper.hasAnnotation(field,
				Autowired.class);
		boolean applies = hasInjectAnnotation || hasAutowiredAnnotation;

		if (applies) {
			// A type match is accepted before any Qualifier is read, even when several beans share
			// that type.
			applies = BeansLocator.containsBean(fieldType);
			if (!applies) {
				String beanName = null;
				boolean hasSpringQualifierAnnotation = AnnotationHelper
						.hasAnnotation(field, Qualifier.class);
				if (hasSpringQualifierAnnotation) {
					beanName = field.getAnnotation(Qualifier.class).value();
				}
				applies = StringHelper.isNotEmpty(beanName)
						&& BeansLocator.containsBean(beanName);
			}
		}

		return applies;
	}

	/**
	 * @see ar.com.weldevio.injection.injector.Injector#doInject(java.lang.reflect.Field,
	 *      java.lang.Object)
	 */
	@Override
	protected void doInject(Field field, Object object) {
		Class<?> fieldType = field.getType();
		Object value = null;
		// With none or several beans of the type, only a Qualifier can choose one; without a
		// Qualifier, value stays null and null is written into the field.
		if (BeansLocator.howManyBeanContains(fieldType) == 1) {
			value = BeansLocator.getBean(fieldType);
		} else {
			Qualifier qualifierAnnotation = field.getAnnotation(Qualifier.class);
			if (qualifierAnnotation != null) {
				value = BeansLocator.getBeanByName(qualifierAnnotation.value());
			}
		}

		LOGGER.debug("Injecting service " + fieldType.getSimpleName() + " on object " + object);

		// Access is opened so private fields can be set, then closed again once the value is
		// written.
		field.setAccessible(true);
		ReflectionHelper.setFieldValue(object, field, value);
		field.setAccessible(false);

	}
}

/*
 * Fills any field whose type BeansLocator holds a bean for, with no annotation check, by fetching
 * that bean by type and writing it through ReflectionHelper.
 */
package ar.com.weldevio.core.injection.injector;

import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.core.util.BeansLocator;
import ar.com.weldevio.injection.injector.Injector;

import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public class SpringInjector extends Injector {

	private static final Logger LOGGER = Logger.getLogger(SpringInjector.class);

	/**
	 * @see ar.com.weldevio.injection.injector.Injector#applies(java.lang.reflect.Field)
	 */
	public boolean applies(Field field) {
		return BeansLocator.containsBean(field.getType());
	}

	/**
	 * @see ar.com.weldevio.injection.injector.Injector#doInject(java.lang.reflect.Field, java.lang.Object)
	 */
	@Override
	protected void doInject(Field field, Object object) {
		Class<?> fieldType = field.getType();

		LOGGER.debug("Injecting dao " + fieldType.getSimpleName() + " on object " + object);

		// Unlike in InjectInjector, accessibility is opened here and not reset afterwards, so the
		// field stays accessible after injection.
		field.setAccessible(true);
		Object dao = BeansLocator.getBean(fieldType);
		ReflectionHelper.setFieldValue(object, field, dao);

	}

}

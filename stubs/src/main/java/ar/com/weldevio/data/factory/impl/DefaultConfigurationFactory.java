/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.factory.impl;

import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.data.autowire.AutowirerMode;
import ar.com.weldevio.data.factory.BeansLocatorFactory;
import ar.com.weldevio.data.factory.ConfigurationFactory;
import ar.com.weldevio.data.util.Enviroment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Autowires a strategy through the autowirer mode when one is set, else fills each field whose
 * type the beans locator holds.
 */
public class DefaultConfigurationFactory implements ConfigurationFactory {

	private final BeansLocatorFactory beansLocatorFactory;
	private Enviroment currentEnviroment;
	private AutowirerMode autowirerMode;

	public DefaultConfigurationFactory(BeansLocatorFactory beansLocatorFactory) {
		this.beansLocatorFactory = beansLocatorFactory;
	}

	public void setCurrentEnviroment(Enviroment currentEnviroment) {
		this.currentEnviroment = currentEnviroment;
	}

	public void setAutowirerMode(AutowirerMode autowirerMode) {
		this.autowirerMode = autowirerMode;
	}

	@Override
	public void autowire(Object strategy) {
		if (autowirerMode != null) {
			autowirerMode.autowire(strategy);
			return;
		}
		for (Class<?> type = strategy.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()
						&& beansLocatorFactory.containsBean(field.getType())) {
					ReflectionHelper.setFieldValue(strategy, field, beansLocatorFactory.getBean(field.getType()));
				}
			}
		}
	}
}

/* Stand-in for the maker's ar.com.weldevio.injection library (not served by any registry). */
package ar.com.weldevio.injection;

import ar.com.weldevio.injection.injector.Injector;
import ar.com.weldevio.injection.module.InjectionModuleDescriptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives each field of the bean's class and superclasses to the first registered injector that
 * applies.
 */
public class DependecyInjector {

	public void autoInject(Object bean, InjectionModuleDescriptor descriptor) {
		List<Injector> injectors = new ArrayList<Injector>();
		descriptor.registerInjectors(injectors);
		for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				for (Injector injector : injectors) {
					if (injector.applies(field)) {
						injector.inject(field, bean);
						break;
					}
				}
			}
		}
	}
}

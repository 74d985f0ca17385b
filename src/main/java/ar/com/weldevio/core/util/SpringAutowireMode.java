/*
 * Autowires a bean by creating a new DependecyInjector and DataGeneratorModuleDescriptor on each
 * call and letting the injector inject into the bean.
 */
package ar.com.weldevio.core.util;

import ar.com.weldevio.core.injection.descriptor.DataGeneratorModuleDescriptor;
import ar.com.weldevio.data.autowire.AutowirerMode;
import ar.com.weldevio.injection.DependecyInjector;

public class SpringAutowireMode implements AutowirerMode {

	public void autowire(Object bean) {
		DependecyInjector dependecyInjector = new DependecyInjector();
		dependecyInjector.autoInject(bean, new DataGeneratorModuleDescriptor());
	}

}

/*
 * Adds one SpringInjector to the injector list passed in, so that any field whose type
 * BeansLocator holds a bean for can be filled, whether annotated or not.
 */
package ar.com.weldevio.core.injection.descriptor;

import ar.com.weldevio.core.injection.injector.SpringInjector;
import ar.com.weldevio.injection.injector.Injector;
import ar.com.weldevio.injection.module.InjectionModuleDescriptor;

import java.util.List;

public class ModuleDescriptor implements InjectionModuleDescriptor {

	/**
	 * @see ar.com.weldevio.injection.module.InjectionModuleDescriptor#registerInjectors(java.util.List)
	 */
	public void registerInjectors(List<Injector> injectors) {
		injectors.add(new SpringInjector());
	}

}

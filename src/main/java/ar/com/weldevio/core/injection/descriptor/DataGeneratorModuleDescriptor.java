/*
 * Adds one InjectInjector to the injector list passed in, so that fields annotated with Inject or
 * Autowired can be filled from beans that BeansLocator holds.
 */
package ar.com.weldevio.core.injection.descriptor;

import ar.com.weldevio.core.injection.injector.InjectInjector;
import ar.com.weldevio.injection.injector.Injector;
import ar.com.weldevio.injection.module.InjectionModuleDescriptor;

import java.util.List;

public class DataGeneratorModuleDescriptor implements InjectionModuleDescriptor {

	/**
	 * @see ar.com.weldevio.injection.module.InjectionModuleDescriptor#registerInjectors(java.util.List)
	 */
	public void registerInjectors(List<Injector> injectors) {
		injectors.add(new InjectInjector());
	}

}

/* Stand-in for the maker's ar.com.weldevio.injection library (not served by any registry). */
package ar.com.weldevio.injection.module;

import ar.com.weldevio.injection.injector.Injector;

import java.util.List;

public interface InjectionModuleDescriptor {

	void registerInjectors(List<Injector> injectors);
}

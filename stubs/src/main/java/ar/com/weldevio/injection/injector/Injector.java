/* Stand-in for the maker's ar.com.weldevio.injection library (not served by any registry). */
package ar.com.weldevio.injection.injector;

import java.lang.reflect.Field;

/**
 * Fills the fields it applies to.
 */
public abstract class Injector {

	public abstract boolean applies(Field field);

	protected abstract void doInject(Field field, Object bean);

	public void inject(Field field, Object bean) {
		doInject(field, bean);
	}
}

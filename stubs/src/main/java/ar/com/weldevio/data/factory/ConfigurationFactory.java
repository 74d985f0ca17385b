/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.factory;

/**
 * Prepares a strategy before it runs.
 */
public interface ConfigurationFactory {

	void autowire(Object strategy);
}

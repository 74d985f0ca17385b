/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.factory;

/**
 * How the generator reaches the application's beans.
 */
public interface BeansLocatorFactory {

	<T> T getBean(Class<T> type);

	boolean containsBean(Class<?> type);
}

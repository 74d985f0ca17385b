/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.autowire;

public interface AutowirerMode {

	void autowire(Object bean);
}

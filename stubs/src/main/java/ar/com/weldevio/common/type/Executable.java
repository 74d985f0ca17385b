/* Stand-in for the maker's ar.com.weldevio.common library (not served by any registry). */
package ar.com.weldevio.common.type;

/**
 * A unit of work that can be run.
 */
public interface Executable {

	void execute();
}

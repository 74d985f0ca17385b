/* Stand-in for the maker's ar.com.weldevio.query library (not served by any registry). */
package ar.com.weldevio.query.builder;

import ar.com.weldevio.query.util.Query;

public interface QueryBuilder {

	Query buildQuery();
}

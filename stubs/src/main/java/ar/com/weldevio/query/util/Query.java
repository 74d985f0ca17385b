/* Stand-in for the maker's ar.com.weldevio.query library (not served by any registry). */
package ar.com.weldevio.query.util;

/**
 * A JPQL query text.
 */
public class Query {

	private final String query;

	public Query(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}
}

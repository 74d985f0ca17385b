/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each strategy an import ran.
 */
public class GroupImportResult {

	private final List<String> executed = new ArrayList<String>();

	public void addExecuted(Object strategy) {
		executed.add(strategy.getClass().getName());
	}

	@Override
	public String toString() {
		return "GroupImportResult [" + executed.size() + " strategies: " + executed + "]";
	}
}

/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.importer;

import ar.com.weldevio.common.type.Executable;
import ar.com.weldevio.data.factory.ConfigurationFactory;
import ar.com.weldevio.data.result.GroupImportResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Autowires each registered strategy through the configuration factory and runs it.
 */
public class AnnotatedImporterData {

	private final ConfigurationFactory configurationFactory;
	private final List<Object> strategies = new ArrayList<Object>();

	public AnnotatedImporterData(ConfigurationFactory configurationFactory) {
		this.configurationFactory = configurationFactory;
	}

	public void registrarEstrategias(Object strategy) {
		strategies.add(strategy);
	}

	public GroupImportResult importar() {
		GroupImportResult result = new GroupImportResult();
		for (Object strategy : strategies) {
			configurationFactory.autowire(strategy);
			((Executable) strategy).execute();
			result.addExecuted(strategy);
		}
		return result;
	}
}

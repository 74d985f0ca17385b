/*
 * Runs a data import as an Executable. Each call to execute builds a new importer from the
 * configuration factory, registers every given strategy in array order, and then keeps the import
 * result for getImportResult.
 */
package ar.com.weldevio.core.executable;

import ar.com.weldevio.common.type.Executable;
import ar.com.weldevio.data.factory.ConfigurationFactory;
import ar.com.weldevio.data.importer.AnnotatedImporterData;
import ar.com.weldevio.data.result.GroupImportResult;

public class DataManageExecutable<T, H> implements Executable {

	private ConfigurationFactory configurationFactory;
	private Object[] strategies;
	private GroupImportResult importResult;

	public DataManageExecutable(ConfigurationFactory configurationFactory, Object... strategies) {
		this.configurationFactory = configurationFactory;
		this.strategies = strategies;
	}

	@Override
	public void execute() {
		AnnotatedImporterData importadorDatos = new AnnotatedImporterData(configurationFactory);
		for (Object strategy : strategies) {
			importadorDatos.registrarEstrategias(strategy);
		}
		importResult = importadorDatos.importar();
	}

	/**
	 * Null until execute has run, and each later run replaces the previous result.
	 */
	public GroupImportResult getImportResult() {
		return importResult;
	}

}

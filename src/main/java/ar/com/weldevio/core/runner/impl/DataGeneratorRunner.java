package ar.com.weldevio.core.runner.impl;

import ar.com.weldevio.core.configuration.ApplicationConfiguration;
import ar.com.weldevio.core.configuration.Configuration;
import ar.com.weldevio.core.executable.DataManageExecutable;
import ar.com.weldevio.core.initializer.DataGeneratorInitializer;
import ar.com.weldevio.core.runner.ApplicationContextSpring;
import ar.com.weldevio.core.runner.StandaloneProcessRunner;
import ar.com.weldevio.core.util.AppInstance;
import ar.com.weldevio.core.util.CoreUtil;
import ar.com.weldevio.data.factory.BeansLocatorFactory;
import ar.com.weldevio.data.factory.ConfigurationFactory;
import ar.com.weldevio.data.factory.impl.DefaultConfigurationFactory;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Main class to run data generator.
 *
 */
public class DataGeneratorRunner {

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(DataGeneratorRunner.class);

	/**
	 * Gets the spring contexts.
	 * @param args arguments.
	 * @return the spring contexts.
	 */
	protected static String[] getSpringContexts(final String[] args) {
		if (args != null && args.length > 0) {
			String springContextParam = args[0];
			// The first argument is a comma-separated list of context locations. No trimming is
			// done, so "a.xml, b.xml" keeps a leading space in the second entry.
			return springContextParam.split(",");
		}
		// null signals that the contexts should come from the application configuration.
		return null;
	}

	/**
	 * Gets the entity package.
	 * @param args arguments.
	 * @return Entity package.
	 */
	protected static String getEntityPackage(final String[] args) {
		// The package is the second argument, so it can only be given together with the contexts
		// argument.
		if (args != null && args.length > 1) {
			return args[1];
		}
		return null;
	}

	/**
	 * Main process.
	 * @param args arguments.
	 * @param <T> domain value.
	 * @param <H> hepler value.
	 */
	public static <T, H> void main(final String[] args) {
		// Arrays.toString prints "null" when no argument array is given.
		LOGGER.info("Executing data generator runner with parameters [" + Arrays.toString(args) + "].");
		Configuration configuration = AppInstance.configuration();
		ApplicationConfiguration appConfiguration = configuration.getApplicationConfiguration();
		String[] springContexts = getSpringContexts(args);
		String entitiesPackage = getEntityPackage(args);

		// Verificamos valores por defecto.
		if (springContexts == null) {
			// An explicit argument always takes precedence over the configured contexts.
			springContexts = appConfiguration.getSpringContexts();
		}

		if (entitiesPackage == null) {
			// The default pattern is base + "." + beans + ".*". For example, base "com.app" with
			// beans "model" gives "com.app.model.*".
			StringBuffer entitiesPackageBuffer = new StringBuffer();
			String applicationPackage = appConfiguration.getBasePackage();
			String beansPackage = appConfiguration.getBeansPackage();
			entitiesPackageBuffer.append(applicationPackage);
			entitiesPackageBuffer.append(".");
			entitiesPackageBuffer.append(beansPackage);
			entitiesPackageBuffer.append(".");
			entitiesPackageBuffer.append("*");
			entitiesPackage = entitiesPackageBuffer.toString();
		}

		LOGGER.info("Executing runner with spring contexts [" + Arrays.toString(springContexts) + "].");
		LOGGER.info("Executing runner with entities package [" + entitiesPackage + "].");

		// Usamos un standalone runner para procesar las acciones requeridas.
		ApplicationContextSpring applicationContextSpring = new ApplicationContextSpring(springContexts);
		// The context files must define a StandaloneProcessRunner bean, otherwise startup fails
		// here.
		StandaloneProcessRunner standaloneProcessRunner = applicationContextSpring.getStandaloneProcessRunner();

		// Obtenemos todas las clases de dominio de la aplicacion.
		Class<?>[] domainClasses = CoreUtil.getClassesMatching(entitiesPackage);

		// The classes found determine which strategies are built in the next step.
		LOGGER.info("Processing domain classes [" + Arrays.toString(domainClasses) + "] to get strategies.");

		// Obtenemos todas las entidades y las estregias asociadas a cada una de ellas.
		Object[] strategies = DataGeneratorInitializer.getStrategiesInstances(domainClasses);

		LOGGER.info("Processing following strategies generators [" + Arrays.toString(strategies) + "].");

		// Creo un datamanager con los parametros obtenidos.
		BeansLocatorFactory beansLocatorFactory = CoreUtil.BEANS_LOCATOR_FACTORY;
		// The configuration factory uses the shared CoreUtil.BEANS_LOCATOR_FACTORY, not the
		// context created above.
		ConfigurationFactory configurationFactory = new DefaultConfigurationFactory(beansLocatorFactory);
		DataManageExecutable<T, H> dataManageExecutable =
				new DataManageExecutable<T, H>(configurationFactory, strategies);
		standaloneProcessRunner.addExecutable(dataManageExecutable);

		// Ejecuto el executor.
		LOGGER.info("Running standalone process runner with executable [" + dataManageExecutable + "].");
		// This runs every executable queued on the runner, including any added elsewhere, in one
		// transaction.
		standaloneProcessRunner.run();
		// The import result is read only after run has returned. If run throws, this line is not
		// reached.
		LOGGER.info("Standalone process result is [" + dataManageExecutable.getImportResult() + "]");
		((ConfigurableApplicationContext) applicationContextSpring.getApplicationContext()).close();
	}

}

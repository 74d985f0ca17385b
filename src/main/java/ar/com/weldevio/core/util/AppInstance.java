package ar.com.weldevio.core.util;

import ar.com.weldevio.core.configuration.ApplicationConfiguration;
import ar.com.weldevio.core.configuration.Configuration;
import ar.com.weldevio.core.configuration.DatasourceConfiguration;
import ar.com.weldevio.core.configuration.JpaConfiguration;
import ar.com.weldevio.core.configuration.MailSenderConfiguration;
import ar.com.weldevio.core.configuration.MailingConfiguration;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

/**
 * Instancia de la aplicacion: da acceso a la configuracion del contexto en ejecucion, o a la
 * leida del archivo de propiedades cuando no hay contexto.
 */
@Component
public class AppInstance {

	/**
	 * Settings file read when no context is running.
	 */
	public static final String SETTINGS_FILE = "application.properties";

	private static Configuration contextConfiguration;

	private static Configuration settingsConfiguration;

	@Autowired
	private Configuration configuration;

	@PostConstruct
	public void initialize() {
		// The last context started is the running one.
		AppInstance.contextConfiguration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	/**
	 * The running context's Configuration, or outside any context the one read from the settings
	 * file alone (a system property overrides a key).
	 */
	public static synchronized Configuration configuration() {
		if (contextConfiguration != null) {
			return contextConfiguration;
		}
		if (settingsConfiguration == null) {
			AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
			PropertySourcesPlaceholderConfigurer placeholderConfigurer = new PropertySourcesPlaceholderConfigurer();
			placeholderConfigurer.setLocation(new ClassPathResource(SETTINGS_FILE));
			placeholderConfigurer.setEnvironment(context.getEnvironment());
			context.addBeanFactoryPostProcessor(placeholderConfigurer);
			context.register(Configuration.class, ApplicationConfiguration.class, DatasourceConfiguration.class,
					JpaConfiguration.class, MailingConfiguration.class, MailSenderConfiguration.class);
			context.refresh();
			settingsConfiguration = context.getBean(Configuration.class);
			context.close();
		}
		return settingsConfiguration;
	}
}

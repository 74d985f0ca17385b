/* Stand-in for the maker's ar.com.weldevio.data library (not served by any registry). */
package ar.com.weldevio.data.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A named environment: the properties of a classpath resource.
 */
public class Enviroment {

	private final String name;
	private final Properties properties = new Properties();

	public Enviroment(String name, String resourcePath) {
		this.name = name;
		InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourcePath);
		if (input == null) {
			throw new IllegalArgumentException("Enviroment resource [" + resourcePath + "] not found.");
		}
		try {
			properties.load(input);
			input.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read enviroment resource [" + resourcePath + "].", e);
		}
	}

	public Properties getProperties() {
		return properties;
	}
}

/*
 * Exposes the application Configuration and flattens it into a key-to-value map. loadConfiguration
 * walks the configuration object by reflection and recurses into nested beans. Each
 * @Value-annotated field of a primitive-like type becomes an entry keyed by its property name. Any
 * exception raised during the walk is rethrown as NonBusinessException.
 */
package ar.com.weldevio.core.service.impl;

import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.core.configuration.Configuration;
import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.service.ConfigurationService;
import ar.com.weldevio.core.util.AppInstance;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.annotations.common.util.StringHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion del servicio de administracion de las configuraciones de la
 * aplicacion.
 * 
 * 
 */
@Measurable
@Service
public class ConfigurationServiceImpl implements ConfigurationService {

	@Autowired
	private AppInstance appInstance;

	@Override
	@Transactional(readOnly = true)
	public Configuration reloadConfiguration() {
		// Goes through the injected AppInstance bean, whereas getConfiguration uses the static
		// AppInstance.configuration(). Whether the two return different objects is up to
		// AppInstance.
		return appInstance.getConfiguration();
	}

	@Override
	@Transactional(readOnly = true)
	public Configuration getConfiguration() {
		return AppInstance.configuration();
	}

	@Override
	@Transactional(readOnly = true)
	public Map<String, String> loadConfiguration() {
		Configuration configuration = getConfiguration();
		try {
			return loadConfiguration(configuration, new HashMap<String, String>());
		} catch (final Exception e) {
			throw new NonBusinessException("Error loading configuration entries [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * One map is shared through the whole recursion, so a key met twice keeps the value of the
	 * field visited last. Null field values are stored as null entries.
	 */
	private Map<String, String> loadConfiguration(final Object bean, final Map<String, String> entries)
			throws Exception {
		final Field[] fields = ReflectionHelper.getFieldsDeclaredFor(bean.getClass());
		for (final Field field : fields) {
			final Class<?> clase = field.getType();
			if (ReflectionHelper.isAJavaPrimitiveClass(clase)) {
				if (field.isAnnotationPresent(Value.class)) {
					final Value property = field.getAnnotation(Value.class);
					final String key = this.getKey(field, property);
					field.setAccessible(true);
					final Object valueObject = field.get(bean);
					field.setAccessible(false);
					String value = null;
					if (valueObject != null) {
						value = valueObject.toString();
					}
					entries.put(key, value);
				}
			} else {
				// Fields that are not primitive-like are treated as nested beans and walked with
				// the same map. A null nested field makes bean.getClass() throw on the next call,
				// which the public method wraps.
				field.setAccessible(true);
				final Object otherBean = field.get(bean);
				field.setAccessible(false);
				this.loadConfiguration(otherBean, entries);
			}
		}
		return entries;
	}

	private String getKey(final Field field, final Value property) {
		// Example: "${mail.host:localhost}" loses "$", "{" and "}" to become
		// "mail.host:localhost", then is cut at the first colon to "mail.host". An empty
		// annotation value falls back to the field name.
		String key = StringHelper.isNotEmpty(property.value()) ? property.value() : field.getName();
		key = key.replaceAll("\\$", "");
		key = key.replaceAll("\\{", "");
		key = key.replaceAll("}", "");
		if (key.contains(":")) {
			key = key.substring(0, key.indexOf(":"));
		}
		return key;
	}
}

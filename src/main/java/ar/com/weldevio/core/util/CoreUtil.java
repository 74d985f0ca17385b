package ar.com.weldevio.core.util;

import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.data.factory.BeansLocatorFactory;
import ar.com.weldevio.data.factory.impl.DefaultConfigurationFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.util.ClassUtils;

/**
 * Utilidades del core: busqueda de clases y acceso del generador de datos a los beans.
 */
public class CoreUtil {

	/**
	 * The generator reaches the beans of the running context through BeansLocator.
	 */
	public static final BeansLocatorFactory BEANS_LOCATOR_FACTORY = new BeansLocatorFactory() {

		public <T> T getBean(Class<T> type) {
			return BeansLocator.getBean(type);
		}

		public boolean containsBean(Class<?> type) {
			return BeansLocator.containsBean(type);
		}
	};

	public static final DefaultConfigurationFactory CONFIGURATION_FACTORY = new DefaultConfigurationFactory(
			BEANS_LOCATOR_FACTORY);

	/**
	 * The classes on the classpath that match a pattern such as "com.app.beans.*" (the classes of
	 * that package).
	 */
	public static Class<?>[] getClassesMatching(String pattern) {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		CachingMetadataReaderFactory metadataReaderFactory = new CachingMetadataReaderFactory(resolver);
		List<Class<?>> classes = new ArrayList<Class<?>>();
		try {
			String location = "classpath*:" + ClassUtils.convertClassNameToResourcePath(pattern) + ".class";
			for (Resource resource : resolver.getResources(location)) {
				String className = metadataReaderFactory.getMetadataReader(resource).getClassMetadata().getClassName();
				classes.add(ClassUtils.forName(className, ClassUtils.getDefaultClassLoader()));
			}
		} catch (Exception e) {
			throw new NonBusinessException("Cannot find classes matching [" + pattern + "].", e);
		}
		return classes.toArray(new Class<?>[classes.size()]);
	}
}

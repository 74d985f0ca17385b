/*
 * Gives static code access to Spring beans. Spring creates the component and calls
 * setApplicationContext, which stores the context in a static field that every static method
 * reads. Before that call the field is null, so each lookup fails with a NullPointerException.
 * getBean resolves a type to its single bean and may keep it in a static cache, while the
 * name-based methods go straight to the factory.
 */
package ar.com.weldevio.core.util;

import ar.com.weldevio.core.exception.NonBusinessException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class BeansLocator implements ApplicationContextAware {

	/**
	 * Keyed by the requested type, not the bean's own class; it holds only what getBean chose to
	 * cache and is emptied when a new context is set.
	 */
	private static Map<Class<?>, Object> CACHE = new ConcurrentHashMap<Class<?>, Object>();
	private static ListableBeanFactory beanFactory;

	private BeansLocator() {
	}

	/**
	 * A cache hit returns at once; otherwise exactly one bean of the type must exist, with zero or
	 * several raising NonBusinessException, the latter listing the bean names.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(Class<T> clazz) {
		Object object = CACHE.get(clazz);
		if (object != null) {
			return (T) object;
		}
		Map<String, T> map = beanFactory.getBeansOfType(clazz);
		if (map.isEmpty()) {
			throw new NonBusinessException("No existe ningún bean en el contexto de tipo " + clazz.getName());
		}
		if (map.size() > 1) {
			throw new NonBusinessException("Existe más de un bean que aplica para el tipo " + clazz.getName() + ": " + map.keySet());			
		}
		Map.Entry<String, T> entry = map.entrySet().iterator().next();
		object = entry.getValue();
		if (canAddBeanToCache(clazz)) {
			CACHE.put(clazz, object);
		}
		return (T) object;
	}

	/**
	 * True once any bean name of the type is a singleton; types with only non-singleton beans skip
	 * the cache, so each getBean asks the factory again.
	 */
	private static boolean canAddBeanToCache(Class<?> type) {
		String[] beanNames = beanFactory.getBeanNamesForType(type);
		boolean hasSingleton = false;
		for (String beanName : beanNames) {
			if (beanFactory.isSingleton(beanName)) {
				hasSingleton = true;
				break;
			}
		}
		return hasSingleton;
	}

	public static Class<?> getBeanType(String name) {
		return beanFactory.getType(name);
	}

	public static <T> boolean containsBean(Class<T> clazz) {
		Boolean containsInCache = CACHE.containsKey(clazz);
		String[] beanNames = beanFactory.getBeanNamesForType(clazz);
		return containsInCache || (beanNames.length > 0);
	}

	/**
	 * A cached type reports 1 without looking at the factory's name count.
	 */
	public static <T> int howManyBeanContains(Class<T> clazz) {
		Boolean containsInCache = CACHE.containsKey(clazz);
		String[] beanNames = beanFactory.getBeanNamesForType(clazz);
		int howMany = beanNames != null ? beanNames.length : 0;
		return containsInCache ? 1 : howMany;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getBeanByName(String name) {
		return (T) beanFactory.getBean(name);
	}

	@SuppressWarnings("unchecked")
	public static <T> T getBeanByName(String name, Object... parameters) {
		return (T) beanFactory.getBean(name, parameters);
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// The field is static, so the last context set is used by all callers; the beans cached
		// from an earlier context are dropped with it.
		BeansLocator.beanFactory = applicationContext;
		CACHE.clear();
	}

	public static boolean containsBean(String name) {
		return beanFactory.containsBean(name);
	}

}

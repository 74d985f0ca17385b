package ar.com.weldevio.core.runner;

import ar.com.weldevio.common.type.Executable;
import ar.com.weldevio.core.exception.NonBusinessException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Representa un wrapper para las comunicaciones con las aplicaciones de spring.
 *
 */
public class ApplicationContextSpring {

	/**
	 * Spring application context.
	 */
	private ApplicationContext applicationContext;

	/**
	 * Constructor param.
	 * @param springContexts Spring contexts.
	 */
	public ApplicationContextSpring(final String[] springContexts) {
		// The context is refreshed here. Bean creation and configuration errors are thrown from
		// this constructor.
		applicationContext = new ClassPathXmlApplicationContext(springContexts);
	}

	/**
	 * Gets {@link ApplicationContext}.
	 * @return {@link ApplicationContext}.
	 */
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Gets the standalone process runner from the application context.
	 * @return {@link StandaloneProcessRunner}.
	 */
	public StandaloneProcessRunner getStandaloneProcessRunner() {
		return getBean(StandaloneProcessRunner.class);
	}

	/**
	 * Gets a bean from the application context by class.
	 * @param beanClass type of bean.
	 * @return a instance of object.
	 */
	public <T> T getBean(final Class<T> beanClass) {
		if (isApplicationContextInitialized()) {
			// Spring throws if no bean, or more than one bean, of this type is defined.
			return getApplicationContext().getBean(beanClass);
		} else {
			throw new NonBusinessException("Application context is not initialized.");
		}
	}

	/**
	 * Gets a bean from the application context by bean name.
	 * @param name name.
	 * @return a instance of object.
	 */
	public <T> T getBean(final String name) {
		if (isApplicationContextInitialized()) {
			// The cast is unchecked. A wrong type fails only where the caller assigns the result.
			return (T) getApplicationContext().getBean(name);
		} else {
			throw new NonBusinessException("Application context is not initialized.");
		}
	}

	/**
	 * Indica si el bean se encuentra o no en el application context.
	 * @param beanName nombre del bean.
	 * @return si el bean se encuentra o no en el application context.
	 */
	public boolean containsBean(final String beanName) {
		if (isApplicationContextInitialized()) {
			return applicationContext.containsBean(beanName);
		} else {
			throw new NonBusinessException("Application context is not initialized.");
		}
	}

	/**
	 * If is initialized or not.
	 * @return if is initialized or not.
	 */
	public boolean isApplicationContextInitialized() {
		// The field is assigned only in the constructor, so this is true for every instance that
		// finished constructing.
		return applicationContext != null;
	}


	/**
	 * Executes the executibles.
	 * @param executables executables.
	 */
	public void execute(Executable... executables) {
		// A null array does nothing. Null elements are still passed on to run.
		if (executables != null) {
			for (Executable e : executables) {
				// Each executable goes through the runner bean from the context, so each one runs
				// in its own transactional call.
				this.getStandaloneProcessRunner().run(e);
			}
		}
	}
}

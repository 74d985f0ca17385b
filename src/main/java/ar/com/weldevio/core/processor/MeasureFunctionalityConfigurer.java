package ar.com.weldevio.core.processor;

import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.core.annotation.Log;
import ar.com.weldevio.core.annotation.MeasureConfig;
import ar.com.weldevio.core.measurable.dao.TaskMeasurableDAO;
import ar.com.weldevio.core.util.CoreUtil;

import java.util.Map;

import javax.persistence.spi.PersistenceUnitTransactionType;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.orm.jpa.persistenceunit.MutablePersistenceUnitInfo;
import org.springframework.stereotype.Component;

/**
 * Clase encargada de registrar y actualiza la infraestructura necesaria para
 * utilizar funcionalidades de medicion de la aplicacion.
 */
@Component
public class MeasureFunctionalityConfigurer {

    /**
     * Logger.
     */
    @Log
    private static Logger LOGGER;

    /**
     * Configura la unidad de persistencia sin nombre como RESOURCE_LOCAL con
     * el proveedor de OpenJPA.
     * 
     * @param pui
     *            pui.
     */
    public void postProcessPersistenceUnitInfo(MutablePersistenceUnitInfo pui) {
        // Only the unnamed unit is changed. A null name fails equalsIgnoreCase, and named units
        // are left untouched.
        if ("".equalsIgnoreCase(pui.getPersistenceUnitName())) {
            pui.setTransactionType(PersistenceUnitTransactionType.RESOURCE_LOCAL);
            pui.setPersistenceProviderClassName("org.apache.openjpa.persistence.PersistenceProviderImpl");
        }
    }

    /**
     * Metodo para insertar la infraestructura necesaria en caso de tener una
     * configuracion de la funcionalidad especificada.
     * 
     * @param beanFactory
     *            beanFactory.
     * @throws BeansException
     *             en caso de fallar algun detalle.
     */
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        LOGGER.info("Verifing if measure configutaion is enabled or not.");
        Map<String, Object> configurations = beanFactory.getBeansWithAnnotation(MeasureConfig.class);
        // Without any @MeasureConfig bean, no DAO is registered.
        if (configurations.size() > 0) {
            LOGGER.info("Measure configutaion is enabled.");
            for (Map.Entry<String, Object> entry : configurations.entrySet()) {
                Object bean = entry.getValue();
                Object sourceBean = CoreUtil.getSourceObject(bean);

                // In this branch the class passed on is the proxy target's class, which holds the
                // annotation.
                if (sourceBean != null) {
                    registerMeasureFunctionalityBeans(beanFactory, sourceBean.getClass());

                } else {
                    // cglib proxies subclass the target, so the annotated class is the superclass.
                    // Beans that match neither branch are skipped without any log.
                    if (CoreUtil.isEnhancerType(bean.getClass())) {
                        // se trata de un proxy de cglib por enhancer entonces
                        // generamos la infraestructura.
                        Class<?> superClass = bean.getClass().getSuperclass();
                        registerMeasureFunctionalityBeans(beanFactory, superClass);
                    }
                }
            }

        }
    }

    /**
     * Registra en el bean factory todos los elementos necesarios para la
     * registracion y
     * persistencia de la funcionalidad de medicion.
     * 
     * @param beanFactory
     *            bean factory
     * @param type
     *            bean type.
     */
    protected void registerMeasureFunctionalityBeans(ConfigurableListableBeanFactory beanFactory, Class<?> type) {
        // getAnnotation only finds the annotation on the class passed here. If it is absent,
        // measureConfig is null and the next line throws NullPointerException.
        MeasureConfig measureConfig = type.getAnnotation(MeasureConfig.class);
        TaskMeasurableDAO taskMeasurableDAO = createInstance(measureConfig.beanDao());
        String beanName = CoreUtil.getBeanName(type);
        // registerSingleton fails with IllegalStateException if the name is already bound. Two
        // configuration classes must therefore map to different bean names.
        beanFactory.registerSingleton(beanName, taskMeasurableDAO);
        LOGGER.info("Registering dao [" + taskMeasurableDAO + "] instance with bean name [" + beanName + "].");
    }

    /**
     * Crea una instancia de objeto de tipo dado.
     * 
     * @param clazz
     *            tipo de clase.
     * @return objeto nuevo con el tipo especficado.
     */
    protected TaskMeasurableDAO createInstance(Class<TaskMeasurableDAO> clazz) {
        // The DAO class is instantiated by its canonical name. A nested or anonymous class can
        // produce a name that does not load as written.
        return (TaskMeasurableDAO) ReflectionHelper.createObject(clazz.getCanonicalName());
    }
}

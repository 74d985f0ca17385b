/*
 * At bean startup, and only when generation is enabled, builds a class pattern from two configured
 * package names and finds the matching classes. It then collects the strategy types named by their
 * GeneratedBy annotations and creates one instance of each by reflection. The instances go to a
 * DataManageExecutable, which the standalone process runner runs. A static flag limits this to one
 * run per loaded class, however many instances of the bean are created.
 */
package ar.com.weldevio.core.initializer;

import ar.com.weldevio.common.helper.ReflectionHelper;
import ar.com.weldevio.common.helper.StringHelper;
import ar.com.weldevio.core.executable.DataManageExecutable;
import ar.com.weldevio.core.runner.StandaloneProcessRunner;
import ar.com.weldevio.core.util.BeansLocator;
import ar.com.weldevio.core.util.CoreUtil;
import ar.com.weldevio.core.util.SpringAutowireMode;
import ar.com.weldevio.data.annotation.bean.GeneratedBy;
import ar.com.weldevio.data.factory.impl.DefaultConfigurationFactory;
import ar.com.weldevio.data.util.Enviroment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The data generator initializer
 *
 */
@Repository
@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
public class DataGeneratorInitializer {

    /**
     * Logger for this class
     */
    private static Logger LOGGER = Logger
            .getLogger(DataGeneratorInitializer.class);

    /**
     * Base package to data generation
     */
    @Value("${application.basePackage}")
    private String basePackage;

    /**
     * Beans package to generation
     */
    @Value("${application.beansPackage}")
    private String beansPackage;

    /**
     * Resource path to enviroment properties file
     */
    @Value("${application.generator.resourcePath:}")
    private String resourcePath;

    /**
     * Tells if the generator is enabled
     */
    @Value("${application.generatorEnabled}")
    private boolean generatorEnabled;

    /**
     * Tells if the generator is initialized
     */
    private static boolean generatorInitialized = false;

    /**
     * The beans locator
     */
    @Autowired
    private BeansLocator beansLocator;

    /**
     * Initialize the data generator infrastructure
     */
    @PostConstruct
    public void initializeDataGenerator() {
        LOGGER.debug("---> [" + this + "] <---");

        LOGGER.debug("Data generator initializer enabled? ["
                + this.generatorEnabled + "]");

        LOGGER.debug("Data generator initialized? ["
                + DataGeneratorInitializer.generatorInitialized + "]");

        // Both checks must pass: the configured switch, and the static flag shared by every
        // instance of this class.
        if (this.generatorEnabled && !DataGeneratorInitializer.generatorInitialized) {
            // The flag is set before any work. If the package pattern is null or the run throws,
            // later instances still skip generation and nothing retries.
            DataGeneratorInitializer.generatorInitialized = true;
            String beansPackage = getBeansPackage();
            LOGGER.debug("Data generator processing beans package [" + beansPackage + "]");
            // A null pattern means one of the two package properties is empty, so nothing is
            // scanned.
            if (beansPackage != null) {
                this.initializeDataGenerator(beansPackage);
            }
        }
    }

    /**
     * Initialize data generator based on bean package expression
     * @param beansPackage the expresion to get classes that generate data
     */
    private <T, H> void initializeDataGenerator(String beansPackage) {
        // The pattern ends in ".*", so CoreUtil is asked for every class under the beans package.
        Class<?>[] domainClasses = CoreUtil
                .getClassesMatching(beansPackage);
        
        LOGGER.debug("Data generator initialized domain classes ["
                + Arrays.toString(domainClasses) + "].");

        // Get the strategies instances
        Object[] beansStrategiesGenerator = DataGeneratorInitializer
                .getStrategiesInstances(domainClasses);
        
        LOGGER.debug("Data generator initializer processing strategies instances ["
                + Arrays.toString(beansStrategiesGenerator) + "].");

        // With no strategies found, the runner is never looked up and nothing runs.
        if (beansStrategiesGenerator.length > 0) {

            // Create a data manage executable
            StandaloneProcessRunner standaloneProcessRunner = BeansLocator
                    .getBean(StandaloneProcessRunner.class);
            
            // The resource path property defaults to empty, and then the shared configuration
            // factory is used. When it is set, a separate factory is built that points its
            // environment at that resource file and uses Spring autowiring.
            DefaultConfigurationFactory configurationFactory = CoreUtil.CONFIGURATION_FACTORY;
            if (StringHelper.isNotEmpty(this.resourcePath)) {
                configurationFactory = new DefaultConfigurationFactory(CoreUtil.BEANS_LOCATOR_FACTORY);
                configurationFactory.setCurrentEnviroment(new Enviroment("enviroment",this.resourcePath));
                configurationFactory.setAutowirerMode(new SpringAutowireMode());
            }
            // T and H are unbound method type parameters that are only inferred here; the
            // strategies are passed as plain Objects.
            DataManageExecutable<T, H> dataManageExecutable = new DataManageExecutable<>(
                    configurationFactory, beansStrategiesGenerator);
            // Add this executable
            standaloneProcessRunner.addExecutable(dataManageExecutable);

            LOGGER.info("Running standalone process runner with executable ["
                    + dataManageExecutable + "].");
            standaloneProcessRunner.run();

            // This line runs after run() returns, so the import result logged is the one that run
            // produced.
            LOGGER.info("Standalone process result is ["
                    + dataManageExecutable.getImportResult() + "]");
        }
    }

    /**
     * Gets the beans package
     * 
     * @return The beans package to get classes
     */
    protected String getBeansPackage() {
        // Stays null unless both properties are non-empty.
        String value = null;
        if (StringHelper.isNotEmpty(this.basePackage)
                && StringHelper.isNotEmpty(this.beansPackage)) {
            // Example: basePackage "a.b" and beansPackage "beans" give "a.b.beans.*".
            value = this.basePackage + "." + this.beansPackage + ".*";
        }
        return value;
    }

    /**
     * Gets the class set which are strategies for data importing
     * 
     * @param domainClasses
     *            The domain classes
     * @return The reference of classes
     */
    public static Object[] getStrategiesInstances(
            final Class<?>[] domainClasses) {
        // A set removes duplicates, so a strategy class named by several domain classes is created
        // only once. The order of creation follows the HashSet and is not defined.
        Set<Class<?>> strategyClasses = new HashSet<Class<?>>();
        List<Object> strategyInstances = new ArrayList<Object>();

        // A null or empty array skips the scan and yields an empty result, never null.
        if (domainClasses != null && domainClasses.length > 0) {
            for (Class<?> domainClass : domainClasses) {
                if (domainClass.isAnnotationPresent(GeneratedBy.class)) {
                    GeneratedBy generatedBy = domainClass.getAnnotation(GeneratedBy.class);
                    Class<?>[] classes = generatedBy.values();
                    // One annotation may list several strategy classes, and all of them are added.
                    strategyClasses.addAll(Arrays.asList(classes));
                }
            }
        }
        for (Class<?> type : strategyClasses) {
            LOGGER.info("Creating data generator strategy instance for type [" + type + "].");
            Object typeInstance = ReflectionHelper.createObject(type);
            // Only non-null results from ReflectionHelper are kept, so a type that produced no
            // instance is left out and the run goes on without it.
            if (typeInstance != null) {
                LOGGER.info("Adding data generator strategy instance [" + typeInstance + "].");
                strategyInstances.add(typeInstance);
            }
        }
        // Returns an array sized to the instances that were kept, which can be zero; the caller
        // tests that length before running.
        return strategyInstances
                .toArray(new Object[strategyInstances.size()]);
    }

}

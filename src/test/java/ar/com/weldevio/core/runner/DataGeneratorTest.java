/*
 * Runs the data generator three ways and counts the roles it creates under
 * RoleSampleStrategy.DESCRIPTION: through DataGeneratorRunner.main, through
 * DataGeneratorInitializer, and by starting a second context with the generator switched on. Each
 * way must add exactly two roles. Each way sets up or resets the static generatorInitialized flag
 * itself, and @After points BeansLocator and AppInstance back at the test context. Two further
 * tests check that strategies which cannot be created are dropped, and that both injectors fill
 * fields.
 */
package ar.com.weldevio.core.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ar.com.weldevio.core.dao.generic.GenericDAO;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.initializer.DataGeneratorInitializer;
import ar.com.weldevio.core.injection.descriptor.ModuleDescriptor;
import ar.com.weldevio.core.runner.impl.DataGeneratorRunner;
import ar.com.weldevio.core.service.RoleService;
import ar.com.weldevio.core.util.AppInstance;
import ar.com.weldevio.core.util.BeansLocator;
import ar.com.weldevio.core.util.SpringAutowireMode;
import ar.com.weldevio.data.annotation.bean.GeneratedBy;
import ar.com.weldevio.example.RoleSampleStrategy;
import ar.com.weldevio.injection.DependecyInjector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The data generator program, its initializer and the injectors it autowires strategies with.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class DataGeneratorTest {

	@Autowired
	private ApplicationContext context;

	@Autowired
	private RoleDAO roleDAO;

	@Autowired
	private RoleService roleService;

	@After
	public void restoreBeansLocator() {
		// DataGeneratorRunner.main and a context started here serve BeansLocator and AppInstance afterwards.
		context.getBean(BeansLocator.class).setApplicationContext(context);
		context.getBean(AppInstance.class).initialize();
	}

	private int generatedRoles() {
		// Generated roles are recognised only by their description.
		return roleDAO.findAllByDescription(RoleSampleStrategy.DESCRIPTION).size();
	}

	@Test
	public void runnerGeneratesTheExampleData() {
		int before = generatedRoles();
		// The arguments are the context file and the package pattern whose strategies are run.
		DataGeneratorRunner.main(new String[] {"applicationContext.xml", "ar.com.weldevio.example.*"});
		assertEquals(before + 2, generatedRoles());
	}

	@Test
	public void initializerWithAResourcePathRunsItsStrategiesOnce() {
		int before = generatedRoles();
		DataGeneratorInitializer initializer = new DataGeneratorInitializer();
		// These fields are normally filled from settings, so they are set by reflection here.
		ReflectionTestUtils.setField(initializer, "basePackage", "ar.com.weldevio");
		ReflectionTestUtils.setField(initializer, "beansPackage", "example");
		ReflectionTestUtils.setField(initializer, "resourcePath", "generator.properties");
		ReflectionTestUtils.setField(initializer, "generatorEnabled", true);
		// The static flag is reset so the generator runs even though an earlier test or context
		// start already set it.
		ReflectionTestUtils.setField(DataGeneratorInitializer.class, "generatorInitialized", false);

		initializer.initializeDataGenerator();
		// The second call adds nothing, since the first sets the static flag, so the count grows
		// by two and not four.
		initializer.initializeDataGenerator();
		assertEquals(before + 2, generatedRoles());
	}

	@Test
	public void contextWithTheGeneratorSwitchedOnRunsItsStrategiesAtStart() {
		int before = generatedRoles();
		// Properties set before the context starts switch the generator on during its startup.
		System.setProperty("application.generatorEnabled", "true");
		System.setProperty("application.basePackage", "ar.com.weldevio");
		System.setProperty("application.beansPackage", "example");
		ReflectionTestUtils.setField(DataGeneratorInitializer.class, "generatorInitialized", false);
		try {
			// Starting and closing the context is enough, because the strategies run while it
			// starts.
			new ClassPathXmlApplicationContext("applicationContext.xml").close();
		} finally {
			// The properties are cleared in finally, so contexts started later do not run the
			// generator.
			System.clearProperty("application.generatorEnabled");
			System.clearProperty("application.basePackage");
			System.clearProperty("application.beansPackage");
		}
		assertEquals(before + 2, generatedRoles());
	}

	/**
	 * Runnable is an interface and cannot be instantiated, unlike RoleSampleStrategy.
	 */
	@GeneratedBy(values = {RoleSampleStrategy.class, Runnable.class})
	static class MixedSample {
	}

	@Test
	public void strategiesThatCannotBeCreatedAreSkipped() {
		// String carries no @GeneratedBy and adds nothing, so only one instance comes back.
		Object[] strategies = DataGeneratorInitializer.getStrategiesInstances(new Class<?>[] {MixedSample.class, String.class});
		assertEquals(1, strategies.length);
		assertEquals(RoleSampleStrategy.class, strategies[0].getClass());
	}

	static class Injected {
		/**
		 * The three fields cover injection by type, by qualifier into a wider generic type, and no
		 * annotation at all.
		 */
		@Autowired
		private RoleDAO byType;
		@Autowired
		@Qualifier("roleDAO")
		private GenericDAO<?, ?> byQualifier;
		private RoleService unannotated;
	}

	static class Plain {
		private RoleService unannotated;
	}

	@Test
	public void injectorsFillBeanFields() {
		Injected annotated = new Injected();
		// SpringAutowireMode fills only the @Autowired fields, leaving the unannotated one null.
		new SpringAutowireMode().autowire(annotated);
		assertSame(roleDAO, annotated.byType);
		assertSame(roleDAO, annotated.byQualifier);
		assertEquals(null, annotated.unannotated);

		Plain plain = new Plain();
		// DependecyInjector, given an empty ModuleDescriptor, fills the unannotated field with the
		// context's RoleService.
		new DependecyInjector().autoInject(plain, new ModuleDescriptor());
		assertSame(roleService, plain.unannotated);
	}
}

/*
 * Integration tests over the shipped applicationContext.xml. One persists two roles through the
 * DAO, reads them back through RoleService and checks that a static log field of MailServiceImpl
 * was filled. The other builds a JpaConfiguration outside the context and checks how two of its
 * fields reach the Hibernate properties.
 */
package ar.com.weldevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.configuration.JpaConfiguration;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.service.RoleService;
import ar.com.weldevio.core.service.impl.MailServiceImpl;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The shipped context starts and a service runs through it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class StartTest {

	@Autowired
	private RoleDAO roleDAO;

	@Autowired
	private RoleService roleService;

	@Test
	public void shippedContextStoresAndFindsRolesAndInjectsLogs() {
		roleDAO.persist(new Role("start-admin", "start"));
		roleDAO.persist(new Role("start-user", "start"));

		// Expects exactly 2, so it holds only while no other stored role has the description
		// "start".
		assertEquals(2, roleService.findAllByDescription("start").size());
		// The static LOGGER is set on the class when the MailServiceImpl bean is processed, so it
		// is read from the class; its name is the declaring class name.
		Logger log = (Logger) ReflectionTestUtils.getField(MailServiceImpl.class, "LOGGER");
		assertNotNull(log);
		assertEquals(MailServiceImpl.class.getName(), log.getName());
	}

	@Test
	public void jpaPropertiesCarryTheCacheProviderAndTransactionManagerLookup() {
		JpaConfiguration configuration = new JpaConfiguration();
		// The instance is made with new, outside the context, so its fields are set by reflection
		// instead of from properties.
		ReflectionTestUtils.setField(configuration, "cacheProvider_class", "shop.CacheProvider");
		ReflectionTestUtils.setField(configuration, "transactionManager_lookup_class", "shop.ManagerLookup");

		Properties properties = configuration.getJpaProperties();
		assertEquals("shop.CacheProvider", properties.getProperty("hibernate.cache.provider_class"));
		assertEquals("shop.ManagerLookup", properties.getProperty("hibernate.transaction.manager_lookup_class"));
	}
}

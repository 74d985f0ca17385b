/*
 * Checks the user lookups of an application-defined UserSpringJPADAO subclass, the role checks on
 * a loaded User, and UserRoleDAO.exist. The subclass is not declared in the context, so each test
 * builds and autowires one from the context's bean factory. Two users and two roles are stored
 * once and kept in static fields, and every test reads that shared data.
 */
package ar.com.weldevio.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.bean.impl.User;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.dao.generic.UserDAO;
import ar.com.weldevio.core.dao.generic.UserRoleDAO;
import ar.com.weldevio.core.dao.generic.impl.UserSpringJPADAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * User lookups through a UserSpringJPADAO subclass, role checks and UserRoleDAO.exist.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class UserDAOTest {

	/** An app subclasses the abstract DAO for its User type. */
	public static class AppUserDAO extends UserSpringJPADAO<User> {
		public AppUserDAO() {
			// The entity class is handed to the abstract DAO, which uses it for its queries.
			super(User.class);
		}
	}

	@Autowired
	private ApplicationContext context;

	@Autowired
	private RoleDAO roleDAO;

	@Autowired
	private UserRoleDAO userRoleDAO;

	private UserDAO<User> userDAO;

	private static Role admin;
	private static Role guest;

	@SuppressWarnings("unchecked")
	@Before
	public void storeUsers() {
		// createBean instantiates AppUserDAO and injects its dependencies, which a plain new would
		// leave empty.
		userDAO = context.getAutowireCapableBeanFactory().createBean(AppUserDAO.class);
		// JUnit makes a new instance for each test, but the static roles and the stored rows
		// outlive it, so seeding runs only on the first @Before.
		if (admin == null) {
			admin = roleDAO.persist(new Role("users-admin", "users"));
			guest = roleDAO.persist(new Role("users-guest", "users"));
			// ana is active and holds the admin role; bob below is inactive and has no role.
			userDAO.persist(user("ana", "secret", "ana@localhost", true, "token-ana", admin));
			userDAO.persist(user("bob", "hidden", "bob@localhost", false, "token-bob"));
		}
	}

	private static User user(String name, String password, String email, boolean active, String token, Role... roles) {
		User user = new User();
		user.setUsername(name);
		user.setPassword(password);
		user.setEmail(email);
		user.setActive(active);
		user.setRememberMeToken(token);
		for (Role role : roles) {
			// Roles are added through the user's role holder, which is what UserRoleDAO.exist
			// later finds.
			user.getRoles().addRole(role);
		}
		return user;
	}

	@Test
	public void findsUsersByLoginEmailTokenAndState() {
		assertEquals("ana", userDAO.findUniqueOrNullByUserNameAndPassword("ana", "secret").getUsername());
		// A wrong password yields null, not an exception.
		assertNull(userDAO.findUniqueOrNullByUserNameAndPassword("ana", "wrong"));
		assertEquals("bob", userDAO.findUniqueOrNullByUserEmail("bob@localhost").getUsername());
		assertEquals("ana", userDAO.findUniqueOrNullByRememberMeToken("token-ana").getUsername());
		assertEquals("bob", userDAO.findUniqueByUserName("bob").getUsername());
		assertTrue(userDAO.findAllActives().stream().anyMatch(u -> u.getUsername().equals("ana")));
		assertFalse(userDAO.findAllActives().stream().anyMatch(u -> u.getUsername().equals("bob")));
		assertTrue(userDAO.findAllNonActives().stream().anyMatch(u -> u.getUsername().equals("bob")));
	}

	@Test
	public void checksRolesOfAStoredUser() {
		User ana = userDAO.findUniqueOrNullByUserName("ana");
		User bob = userDAO.findUniqueOrNullByUserName("bob");

		// ana holds one of the two listed roles, and that one match is enough to grant access.
		assertTrue(ana.canAccessService(new String[] {"users-admin", "other"}));
		assertFalse(ana.canAccessService(new String[] {"users-guest"}));
		// bob holds no role, yet an empty list of required roles still grants access.
		assertTrue(bob.canAccessService(new String[0]));
		assertTrue(ana.canChangeEntity(new String[] {"users-admin"}, ana));
		// With an empty role list, bob is refused the change even on himself.
		assertFalse(bob.canChangeEntity(new String[0], bob));
		assertTrue(userRoleDAO.exist(ana, admin));
		assertFalse(userRoleDAO.exist(ana, guest));
		assertFalse(userRoleDAO.exist(bob, admin));
	}
}

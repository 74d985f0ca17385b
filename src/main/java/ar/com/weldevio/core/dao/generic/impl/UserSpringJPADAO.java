/*
 * Generic user repository. A concrete subclass passes in its user class, and each lookup names a
 * user property for the inherited finders. The OrNull methods call findUniqueOrNull, while the
 * others call findUnique or findAll.
 */
package ar.com.weldevio.core.dao.generic.impl;

import ar.com.weldevio.core.bean.impl.User;
import ar.com.weldevio.core.bean.impl.UserRoles;
import ar.com.weldevio.core.dao.generic.SpringJPADAO;
import ar.com.weldevio.core.dao.generic.UserDAO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository("userDAO")
public abstract class UserSpringJPADAO<T extends User> extends SpringJPADAO<T, String> implements UserDAO<T> {

	/**
	 * Constructor por defecto de DAO jpa para clase T de usuario.
	 * @param userClass clase de tipo T de usuario
	 */
	public UserSpringJPADAO(Class<T> userClass) {
		// The class given here is the one the inherited queries are built for, and the key type is
		// always String.
		super(userClass, String.class);
	}

	@Override
	public Collection<T> findAllByUserRoles(UserRoles userRoles) {
		return super.findAll("roles", userRoles);
	}

	@Override
	public Collection<T> findAllActives() {
		// Passes the boolean value itself, so findAllNonActives differs only by passing false.
		return super.findAll("active", true);
	}

	@Override
	public Collection<T> findAllNonActives() {
		return super.findAll("active", false);
	}

	@Override
	public T findUniqueByUserName(String username) {
		return super.findUnique("username", username);
	}

	@Override
	public T findUniqueOrNullByUserNameAndPassword(String username, String password) {
		Map<String, Object> parameters = new HashMap<String, Object>();

		parameters.put("username", username);
		parameters.put("password", password);

		// Both entries go into one map in a single call, so the lookup uses username and password
		// together, with the password exactly as passed in.
		return super.findUniqueOrNull(parameters);
	}

	@Override
	public T findUniqueOrNullByUserName(String username) {
		return super.findUniqueOrNull("username", username);
	}

	@Override
	public T findUniqueOrNullByUserEmail(String userEmail) {
		return super.findUniqueOrNull("email", userEmail);
	}

	@Override
	public T findUniqueOrNullByRememberMeToken(String rememberMeToken) {
		return super.findUniqueOrNull("rememberMeToken", rememberMeToken);
	}

}

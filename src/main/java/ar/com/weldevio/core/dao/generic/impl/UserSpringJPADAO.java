package ar.com.weldevio.core.dao.generic.impl;

import ar.com.weldevio.core.bean.impl.User;
import ar.com.weldevio.core.bean.impl.UserRoles;
import ar.com.weldevio.core.dao.generic.SpringJPADAO;
import ar.com.weldevio.core.dao.generic.UserDAO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Abstract and generic so that each User subtype can have its own DAO. The subclass passes its
 * entity class through the constructor.
 */
@Repository("userDAO")
public abstract class UserSpringJPADAO<T extends User> extends SpringJPADAO<T, String> implements UserDAO<T> {

	/**
	 * Constructor por defecto de DAO jpa para clase T de usuario.
	 * @param userClass clase de tipo T de usuario
	 */
	public UserSpringJPADAO(Class<T> userClass) {
		super(userClass, String.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection<T> findAllByUserRoles(UserRoles userRoles) {
		// Matches on the roles property using a single UserRoles value.
		return super.findAll("roles", userRoles);
	}

	@Override
	public Collection<T> findAllActives() {
		// Both this and findAllNonActives filter on the boolean active property, using only the
		// value true or false.
		return super.findAll("active", true);
	}

	@Override
	public Collection<T> findAllNonActives() {
		return super.findAll("active", false);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T findUniqueByUserName(String username) {
		// The cast is unchecked. It relies on the base returning instances of the subclass's
		// entity class T.
		return (T) super.findUnique("username", username);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T findUniqueOrNullByUserNameAndPassword(String username, String password) {
		// Both values must match in a single lookup. The password is compared exactly as given, so
		// callers must pass it in the form it is stored.
		Map<String, Object> parameters = new HashMap<String, Object>();

		parameters.put("username", username);
		parameters.put("password", password);

		// Unlike findUniqueByUserName, this lookup has a null outcome, for when no user matches
		// both values.
		return (T) super.findUniqueOrNull(parameters);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T findUniqueOrNullByUserName(String username) {
		return (T) super.findUniqueOrNull("username", username);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T findUniqueOrNullByUserEmail(String userEmail) {
		return (T) super.findUniqueOrNull("email", userEmail);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T findUniqueOrNullByRememberMeToken(String rememberMeToken) {
		return (T) super.findUniqueOrNull("rememberMeToken", rememberMeToken);
	}

}

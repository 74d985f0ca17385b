/*
 * Generic DAO contract for any User subtype, keyed by String. It adds lookups by role link, by
 * active or inactive state, by name, by email, by name with password, and by remember-me token,
 * with null-returning variants.
 */
package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.core.bean.impl.User;
import ar.com.weldevio.core.bean.impl.UserRoles;

import java.util.Collection;

public interface UserDAO<T extends User> extends GenericDAO<T, String> {

	Collection<T> findAllByUserRoles(UserRoles userRoles);

	Collection<T> findAllActives();

	Collection<T> findAllNonActives();

	T findUniqueByUserName(String userName);

	T findUniqueOrNullByUserName(String userName);

	T findUniqueOrNullByUserEmail(String userEmail);

	T findUniqueOrNullByUserNameAndPassword(String userName, String password);

	T findUniqueOrNullByRememberMeToken(String rememberMeToken);

}

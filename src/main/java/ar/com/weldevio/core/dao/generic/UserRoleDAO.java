/*
 * DAO contract for UserRoles links keyed by String. It adds lookups by user, by role or by both,
 * an existence check for a user and role pair, and a dedicated delete.
 */
package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.bean.impl.User;
import ar.com.weldevio.core.bean.impl.UserRoles;

import java.util.Collection;

public interface UserRoleDAO extends GenericDAO<UserRoles, String> {

	UserRoles findUniqueByUserAndRole(User user, Role role);

	Collection<UserRoles> findAllByRole(Role role);

	Collection<UserRoles> findAllByUser(User user);

	void deleteUserRoles(UserRoles userRoles);

	boolean exist(User user, Role role);

}

/*
 * UserRoles repository. Lookups by role or by user go through the inherited finders. The
 * user-and-role check scans the user's own roles in memory and runs no query.
 */
package ar.com.weldevio.core.dao.generic.impl;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.bean.impl.User;
import ar.com.weldevio.core.bean.impl.UserRoles;
import ar.com.weldevio.core.dao.generic.SpringJPADAO;
import ar.com.weldevio.core.dao.generic.UserRoleDAO;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository("userRoleDAO")
public class UserRoleSpringJPADAO extends SpringJPADAO<UserRoles, String> implements UserRoleDAO {

	public UserRoleSpringJPADAO() {
		super(UserRoles.class, String.class);
	}

	@Override
	public UserRoles findUniqueByUserAndRole(User user, Role role) {
		// UserRoles is embedded in the user, so the answer comes from the user's own roles.
		for (Role userRole : user.getRoles().getRoles()) {
			// A role matches when it is the same instance or has the same non-null id. Two unsaved
			// roles with null ids match only when they are the same object.
			if (userRole == role || (userRole.getId() != null && userRole.getId().equals(role.getId()))) {
				return user.getRoles();
			}
		}
		return null;
	}

	@Override
	public Collection<UserRoles> findAllByRole(Role role) {
		return super.findAll("rol", role);
	}

	@Override
	public Collection<UserRoles> findAllByUser(User user) {
		return super.findAll("user", user);
	}

	@Override
	public void deleteUserRoles(UserRoles userRoles) {
		super.delete(userRoles);
	}

	@Override
	public boolean exist(User user, Role role) {
		// Uses the same matching rule as findUniqueByUserAndRole, so this is true once any of the
		// user's roles matches.
		return (findUniqueByUserAndRole(user, role) != null);
	}

}

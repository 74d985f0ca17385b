/*
 * Extends the generic DAO contract for Role entities with String codes, adding lookups by
 * description and by name.
 */
package ar.com.weldevio.core.dao.generic;

import ar.com.weldevio.core.bean.impl.Role;

import java.util.Collection;

public interface RoleDAO extends GenericDAO<Role, String> {

	Collection<Role> findAllByDescription(String description);

	Role findUniqueByName(String name);

}

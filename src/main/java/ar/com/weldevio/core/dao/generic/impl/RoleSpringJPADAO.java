/*
 * Role repository that passes each lookup to the inherited generic finders, naming the matching
 * Role property.
 */
package ar.com.weldevio.core.dao.generic.impl;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.dao.generic.SpringJPADAO;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository("roleDAO")
public class RoleSpringJPADAO extends SpringJPADAO<Role, String> implements RoleDAO {

	public RoleSpringJPADAO() {
		super(Role.class, String.class);
	}

	@Override
	public Collection<Role> findAllByDescription(String description) {
		return super.findAll("description", description);
	}

	@Override
	public Role findUniqueByName(String name) {
		// Uses findUnique rather than findAll, so the caller gets one Role for the name instead of
		// a collection.
		return super.findUnique("name", name);
	}

}

/*
 * Answers role searches by handing the description text unchanged to RoleDAO inside a read-only
 * transaction. Any partial-match behavior belongs to the DAO.
 */
package ar.com.weldevio.core.service.impl;

import ar.com.weldevio.core.bean.impl.Role;
import ar.com.weldevio.core.dao.generic.RoleDAO;
import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.service.RoleService;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion del servicio de administracion de roles de la aplicacion.
 * 
 * 
 */
@Measurable
@Service
public class RoleServiceImpl implements RoleService {

	@Autowired
	private RoleDAO roleDAO;

	@Override
	@Transactional(readOnly = true)
	public Collection<Role> findAllByDescription(final String description) {
		// The DAO's collection is returned as is, with no copying or filtering.
		return this.roleDAO.findAllByDescription(description);
	}
}

package ar.com.weldevio.core.service;

import ar.com.weldevio.core.bean.impl.Role;

import java.util.Collection;

/**
 * Define el servicio que administra los roles de la aplicacion.
 * 
 * 
 */
public interface RoleService {

	/**
	 * Busca todos los roles disponibles en el sistema de acuerdo a la
	 * descripcion de estos.
	 * 
	 * @param description
	 *            Descripcion parcial o total del rol a buscar.
	 * @return Coleccion de roles encontrados.
	 */
	public Collection<Role> findAllByDescription(String description);
}

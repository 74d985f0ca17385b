package ar.com.weldevio.core.service;

import ar.com.weldevio.core.bean.impl.ClickUser;

import java.util.Collection;
import java.util.Date;

/**
 * Servicio de registros de clicks.
 * 
 * 
 */
public interface ClickUserService {

	/**
	 * Busca todas las registros contenidos en la base de datos de acuerdo al
	 * host remoto.
	 * 
	 * @param remoteHost
	 *            Host a buscar las operaciones.
	 * @return Coleccion de operaciones encontradas.
	 */
	public Collection<ClickUser> buscarTodosPorRemoteHost(String remoteHost);

	/**
	 * Busca todas las registros contenidos en la base de datos de acuerdo a la
	 * direccion remota.
	 * 
	 * @param remoteAddress
	 *            Direccion remota a buscar.
	 * @return Coleccion de operaciones encontradas.
	 */
	public Collection<ClickUser> buscarTodosPorRemoteAddress(String remoteAddress);

	/**
	 * Busca todas las registros contenidos en la base de datos de acuerdo al
	 * puerto remoto.
	 * 
	 * @param remotePort
	 *            Puerto remoto a buscar.
	 * @return Coleccion de operaciones encontradas.
	 */
	public Collection<ClickUser> buscarTodosPorRemotePort(int remotePort);

	/**
	 * Crea un registro de acceso a un recurso desde la web.
	 * 
	 * @param label
	 *            Recurso accedido.
	 * @param description
	 *            Descripcion de acceso al recurso.
	 * @param date
	 *            Fecha de acceso.
	 * @return Instancia de operacion creada.
	 */
	public ClickUser createClick(String label, String description, Date date);
}

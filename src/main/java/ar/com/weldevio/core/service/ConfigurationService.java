package ar.com.weldevio.core.service;

import ar.com.weldevio.core.configuration.Configuration;

import java.util.Map;

/**
 * Administra todas las operaciones sobre las configuraciones de la aplicacion.
 * 
 * 
 */
public interface ConfigurationService {

	/**
	 * Recarga la configuracion del sistema.
	 * 
	 * @return Instancia de configuracion actualizada.
	 */
	public Configuration reloadConfiguration();

	/**
	 * Obtiene todas las configuraciones que se cargaron en el sistema.
	 * 
	 * @return Todas las configuraciones de la aplicacion.
	 */
	public Configuration getConfiguration();

	/**
	 * Carga todos las valores de configuracion del sistema.
	 * 
	 * @return Mapa con todas las propiedades configuradas en el sistema.
	 */
	public Map<String, String> loadConfiguration();
}

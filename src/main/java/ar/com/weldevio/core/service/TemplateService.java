package ar.com.weldevio.core.service;

import java.util.Map;

/**
 * Definicion de las operaciones para el servicio de templates de
 * la aplicacion.
 * 
 * 
 */
public interface TemplateService {

	/**
	 * Genera un archivo template con los atributos proporcionados.
	 * 
	 * @param location
	 *            Direccion del template a procesar.
	 * @param encoding
	 *            Encoding de salida.
	 * @param attributes
	 *            Atributos fijos a utilizar.
	 * @return Resultado del procesamiento del template.
	 */
	public String getTemplate(String location, String encoding, Map<String, Object> attributes);

	/**
	 * Genera un archivo template con los atributos proporcionados.
	 * 
	 * @param location
	 *            Direccion del template a procesar.
	 * @param attributes
	 *            Atributos fijos a utilizar.
	 * @return Resultado de la generacion del template.
	 */
	public String getTemplate(String location, Map<String, Object> attributes);

	/**
	 * Genera un archivo template con los atributos proporcionados.
	 * 
	 * @param location
	 *            Direccion del template a procesar.
	 * @return Resultado de la generacion del template.
	 */
	public String getTemplate(String location);

	/**
	 * Chequea la existencia del template proporcionado.
	 * 
	 * @param templateName
	 *            Nombre del template.
	 * @return Indica la existencia o no del template.
	 */
	public boolean containsTemplate(String templateName);
}

package ar.com.weldevio.core.file.generator;

/**
 * <b>Nombre del Componente o Clase:</b> ar.com.weldevio.core.file.generator.FileNameGeneratorStrategy<br>
 *
 * <b>Descripci&oacute;n:</b>
 * 		Estrategia simple para la creaci&oacute;n de los nombres de los archivos.
 * 
 *
 */
public interface FileNameGeneratorStrategy {

	/**
	 * Genera un nombre de archivo a partir del nombre original del archivo.
	 * 
	 * @param originalFileName String: Nombre original del archivo.
	 * @param inboundArray byte[]: Datos del archivo.
	 * 
	 * @return String: Nombre generado del archivo.
	 */
	public String generateName(String originalFileName, byte[] inboundArray);

	/**
	 * Genera una ruta de archivo a partir del path original del archivo.
	 * 
	 * @param originalFilePath String: Path original del archivo.
	 * @param inboundArray byte[]: Datos del archivo.
	 * 
	 * @return String: Path generado del archivo.
	 */
	public String generatePath(String originalFilePath, byte[] inboundArray);
}

package ar.com.weldevio.core.file.generator.impl;

import ar.com.weldevio.core.file.generator.FileNameGeneratorStrategy;

import java.util.Date;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;

/**
 * <b>Nombre del Componente o Clase:</b> ar.com.weldevio.core.file.generator.impl.DefaultFileNameGeneratorStrategy<br>
 *
 * <b>Descripci&oacute;n:</b>
 * 		Estrategia simple para la creaci&oacute;n de los nombres de los archivos.
 * 
 */
public class DefaultFileNameGeneratorStrategy implements FileNameGeneratorStrategy {

	/**
	 * The year_month_day prefix makes generated names sort by creation day. The format is safe to
	 * share between threads.
	 */
	private static final FastDateFormat DATE_FORMAT = FastDateFormat.getInstance("yyyy_MM_dd");
	private static final Logger LOGGER = Logger.getLogger(DefaultFileNameGeneratorStrategy.class);

	/**
	 * Genera un nombre de archivo a partir del nombre original del archivo.
	 * 
	 * @param originalFileName
	 *            String: Nombre original del archivo a partir del cual se genera el nombre.
	 * @param data
	 *            byte[]: Datos del archivo.
	 * 
	 * @return String: Nombre generado a partir del nombre original.
	 */
	@Override
	public String generateName(final String originalFileName, final byte[] data) {
		final int dataLength;
		// A null data array is accepted. It counts as length 0 in the log and adds 0 to the hash.
		if (null != data) {
			dataLength = data.length;
		} else {
			dataLength = 0;
		}
		LOGGER.info("Generating file name [" + originalFileName + "] for data length [" + dataLength + "].");
		StringBuilder internalFileName = new StringBuilder();
		// originalFileName must not be null. The array hash is identity-based, so equal contents
		// give different values. The sum may overflow and go negative, adding a "-" to the name.
		int hashCode = originalFileName.hashCode() + (null != data ? data.hashCode() : 0);
		// The layout is date_hash_random_original. For example, hash 12345 gives
		// <date>_12345_aB3xQ_report.pdf. The five random characters separate names that share the
		// same day and hash.
		internalFileName.append(DATE_FORMAT.format(new Date())).append("_").append(hashCode).append("_").append(RandomStringUtils.randomAlphanumeric(5)).append("_").append(originalFileName);
		return internalFileName.toString();
	}

	/**
	 * Genera una ruta de archivo a partir del nombre original del archivo.
	 * 
	 * @param originalFilePath
	 *            String: Ruta original del archivo a partir de la cual se genera el nombre.
	 * @param data
	 *            byte[]: Datos del archivo.
	 * 
	 * @return String: Ruta generada a partir del nombre original.
	 */
	@Override
	public String generatePath(final String originalFilePath, final byte[] data) {
		// The path is returned unchanged, and the data is ignored.
		return originalFilePath;
	}
}

package ar.com.weldevio.core.service;

import ar.com.weldevio.core.file.generator.FileNameGeneratorStrategy;
import ar.com.weldevio.core.file.info.FileInformation;

/**
 * Servicio que administra los archivos.
 * 
 * 
 */
public interface FileService {

	/**
	 * Sube un archivo al sistema.
	 * 
	 * @param fileInformation
	 *            Informacion del archivo a subir.
	 * @return Indica si el archivo se subio correctamente.
	 */
	public boolean uploadFile(FileInformation fileInformation);

	/**
	 * Sube un archivo al sistema.
	 * 
	 * @param fileName
	 *            Nombre del archivo a subir.
	 * @param data
	 *            Informacion del archivo a subir.
	 * @param nameGeneratorStrategy
	 *            Estrategia de creacion de nombre/path de almacenamiento de
	 *            archivo.
	 * @return Indica si el archivo se subio correctamente.
	 */
	public boolean uploadFile(String fileName, byte[] data, FileNameGeneratorStrategy nameGeneratorStrategy);

	/**
	 * Descarga un archivo desde el sistema.
	 * 
	 * @param internalFilePath
	 *            Direccion interna de almacenamiento del archivo.
	 * @param internalFileName
	 *            Nombre interno del archivo.
	 * @return Informacion completa del archivo obtenida.
	 */
	public FileInformation downloadFile(String internalFilePath, String internalFileName);
}

/*
 * Stores uploaded bytes under the configured attachments directory and reads them back. The
 * name-and-data upload asks a FileNameGeneratorStrategy for the internal name and path, then hands
 * off to uploadFile(FileInformation), which makes sure the base directory exists and writes the
 * content. Downloads rebuild the path from directory, internal path and name. Both directions
 * check the resolved target with isInsideDirectory before touching the disk, and I/O errors are
 * rethrown as NonBusinessException.
 */
package ar.com.weldevio.core.service.impl;

import ar.com.weldevio.common.helper.FileHelper;
import ar.com.weldevio.core.annotation.Log;
import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.core.file.generator.FileNameGeneratorStrategy;
import ar.com.weldevio.core.file.info.FileInformation;
import ar.com.weldevio.core.file.info.impl.FileInformationImpl;
import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.service.FileService;
import ar.com.weldevio.core.util.AppInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion por defecto del servicio de archivos.
 * 
 * 
 */
@Measurable
@Service
public class FileServiceImpl implements FileService {

	@Log
	private static Logger LOGGER;

	@Override
	@Transactional(readOnly = true)
	public boolean uploadFile(final FileInformation fileInformation) {
		FileServiceImpl.LOGGER.info("Creating file [" + fileInformation.getInternalFileName() + "] at ["
				+ fileInformation.getInternalPath() + "].");
		final String resourceDirectory = createBaseResourceDirectoryIfNotExist();
		doCreateFile(fileInformation, resourceDirectory);
		// Always true when reached. A failed write surfaces as NonBusinessException from
		// doCreateFile rather than as a false result.
		return true;
	}

	@Transactional(readOnly = true)
	protected void doCreateFile(final FileInformation fileInformation, final String resourceDirectory) {
		final String internalFileName = fileInformation.getFullInternal();
		fileInformation.forceInternalPath();
		// The string from getFullInternal is appended after a single slash, so any separators
		// inside it become subdirectories of the upload directory.
		final File file = new File(resourceDirectory + "/" + internalFileName);
		FileServiceImpl.LOGGER.info("Creating file [" + file.getAbsolutePath() + "].");
		OutputStream output = null;
		try {
			// The check runs before the stream is opened, so a rejected path never creates or
			// truncates a file. Its IOException is wrapped just like a write error.
			if (!isInsideDirectory(new File(resourceDirectory + "/"), file)) {
				throw new IOException("File [" + internalFileName + "] is outside the upload directory.");
			}
			output = new FileOutputStream(file);
			output.write(fileInformation.getContent());
		} catch (final Exception e) {
			throw new NonBusinessException("Cannot write file data.", e);
		} finally {
			// Closing happens in finally, so the stream is released even when the write throws. A
			// close failure is wrapped in its own NonBusinessException.
			try {
				if (output != null) {
					output.close();
				}
			} catch (final IOException e) {
				throw new NonBusinessException("Cannot close file out stream.", e);
			}
		}
	}

	@Transactional(readOnly = true)
	protected String createBaseResourceDirectoryIfNotExist() {
		final String uploadDirectory = AppInstance.configuration().getApplicationConfiguration()
				.getAttachmentsUploadDirectory();
		final File dir = new File(uploadDirectory);
		// mkdirs also creates any missing parent directories. The configured string, not a
		// resolved path, is returned and used as the file prefix.
		dir.mkdirs();
		return uploadDirectory;
	}

	/**
	 * Name and path both come from the strategy, which gets the user's name and path, split as
	 * FileInformationImpl splits them, and the data. The strategy must not be null.
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean uploadFile(final String fileName, final byte[] data,
			final FileNameGeneratorStrategy nameGeneratorStrategy) {
		// The caller's fileName is passed on unchanged alongside the two generated values.
		final String internalFileName = nameGeneratorStrategy.generateName(FileInformationImpl.getFileNameFrom(fileName), data);
		final String internalFilePath = nameGeneratorStrategy.generatePath(FileInformationImpl.getPath(fileName), data);
		return this.uploadFile(new FileInformationImpl(data, fileName, internalFileName, internalFilePath));
	}

	@Override
	@Transactional(readOnly = true)
	public FileInformation downloadFile(final String internalFilePath, final String internalFileName) {
		final String uploadDirectory = AppInstance.configuration().getApplicationConfiguration()
				.getAttachmentsUploadDirectory();
		final String internalPathFile = uploadDirectory + "/" + internalFilePath + "/" + internalFileName;
		File file = null;
		FileInputStream input = null;
		FileInformation fileInformation = null;
		try {
			// The check uses the joined string. For example, directory "/data/up", path "a" and
			// name "../../x" give "/data/up/a/../../x", which resolves to "/data/x" and is
			// rejected before the file is looked up.
			if (!isInsideDirectory(new File(uploadDirectory + "/"), new File(internalPathFile))) {
				throw new IOException("File [" + internalFileName + "] is outside the upload directory.");
			}
			file = FileHelper.findFileInClasspath(internalPathFile);
			input = new FileInputStream(file);
			final byte[] data = new byte[(int) file.length()];
			input.read(data);
			fileInformation = this.createFileInformation(file, data, internalFilePath);
		} catch (final Exception e) {
			throw new NonBusinessException("Cannot download file [" + internalFileName + "].", e);
		} finally {
			if (input != null) {
				// closeQuietly swallows close errors, so NonBusinessException here can only come
				// from the lookup or the read.
				IOUtils.closeQuietly(input);
			}
		}
		return fileInformation;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
	 * the base, so "/data/upload/a" does not count as inside "/data/up", while "/data/up/a" and
	 * "/data/up" itself do.
	 */
	private static boolean isInsideDirectory(final File baseDirectory, final File file) throws IOException {
		final String base = baseDirectory.getCanonicalPath();
		final String path = file.getCanonicalPath();
		final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	protected FileInformation createFileInformation(final File file, final byte[] data, final String internalFilePath) {
		// The name on disk is used as both the user-facing and the internal name. The caller's
		// internalFilePath is kept as given.
		final FileInformationImpl fileInformation = new FileInformationImpl(data, file.getName(), file.getName(), internalFilePath);
		fileInformation.setData(data);
		fileInformation.setFileName(file.getName());
		FileServiceImpl.LOGGER.info("Creating file info [File name: " + fileInformation.getFileName()
				+ " - Content type: " + fileInformation.getContentType() + "].");
		return fileInformation;
	}
}

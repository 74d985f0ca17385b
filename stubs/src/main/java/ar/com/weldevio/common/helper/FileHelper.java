/* Stand-in for the maker's ar.com.weldevio.common library (not served by any registry). */
package ar.com.weldevio.common.helper;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.net.URL;

public class FileHelper {

	/**
	 * The file at that path, else the classpath resource of that name.
	 */
	public static File findFileInClasspath(String path) throws FileNotFoundException {
		File file = new File(path);
		if (file.exists()) {
			return file;
		}
		URL resource = Thread.currentThread().getContextClassLoader().getResource(path);
		if (resource == null) {
			throw new FileNotFoundException("File [" + path + "] not found.");
		}
		try {
			return new File(resource.toURI());
		} catch (URISyntaxException e) {
			throw new FileNotFoundException("File [" + path + "] not found: " + e.getMessage());
		}
	}
}

package ar.com.weldevio.core.dao.exception;

import ar.com.weldevio.core.exception.ApplicationException;

/**
 * Base of the DAO layer exceptions: a failed or unexpected query result.
 */
public class GenericDAOException extends ApplicationException {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -2391824096218356126L;

	public GenericDAOException(Throwable cause) {
		super(cause);
	}

	public GenericDAOException(String message) {
		super(message);
	}

	public GenericDAOException(String message, Throwable cause) {
		super(message, cause);
	}

}

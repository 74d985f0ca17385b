/*
 * Unchecked DAO error that AbstractGenericDAO.deleteBy throws when no entity matches the given
 * code; each constructor only forwards message and cause to GenericDAOException.
 */
package ar.com.weldevio.core.dao.exception;

public class NotFoundUniqueObjectException extends GenericDAOException {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 7740291273209956935L;

	public NotFoundUniqueObjectException(Throwable cause) {
		super(cause);
	}

	public NotFoundUniqueObjectException(String message) {
		super(message);
	}

	public NotFoundUniqueObjectException(String message, Throwable cause) {
		super(message, cause);
	}

}

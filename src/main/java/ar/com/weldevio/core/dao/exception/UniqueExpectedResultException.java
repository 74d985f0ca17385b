/*
 * Unchecked DAO error that AbstractGenericDAO.findUniqueOrNull throws when a filter matches more
 * than one entity; the message includes the number of matches.
 */
package ar.com.weldevio.core.dao.exception;

public class UniqueExpectedResultException extends GenericDAOException {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 7740291273209956935L;

	public UniqueExpectedResultException(Throwable cause) {
		super(cause);
	}

	public UniqueExpectedResultException(String message) {
		super(message);
	}

	public UniqueExpectedResultException(String message, Throwable cause) {
		super(message, cause);
	}

}

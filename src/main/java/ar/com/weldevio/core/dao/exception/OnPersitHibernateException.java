/*
 * GenericDAOException subtype for failures while persisting entities; its three constructors
 * forward a message, a cause, or both to the parent.
 */
package ar.com.weldevio.core.dao.exception;

public class OnPersitHibernateException extends GenericDAOException {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 7740291273209956935L;

	public OnPersitHibernateException(Throwable cause) {
		super(cause);
	}

	public OnPersitHibernateException(String message) {
		super(message);
	}

	public OnPersitHibernateException(String message, Throwable cause) {
		super(message, cause);
	}

}

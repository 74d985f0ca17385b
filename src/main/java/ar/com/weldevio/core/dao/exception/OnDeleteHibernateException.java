/*
 * GenericDAOException subtype for failures while deleting entities; its three constructors forward
 * a message, a cause, or both to the parent.
 */
package ar.com.weldevio.core.dao.exception;

public class OnDeleteHibernateException extends GenericDAOException {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 7740291273209956935L;

	public OnDeleteHibernateException(Throwable cause) {
		super(cause);
	}

	public OnDeleteHibernateException(String message) {
		super(message);
	}

	public OnDeleteHibernateException(String message, Throwable cause) {
		super(message, cause);
	}

}

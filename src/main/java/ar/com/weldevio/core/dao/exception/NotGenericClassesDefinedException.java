/*
 * Unchecked DAO error thrown by the reflection helpers in AbstractGenericDAO when the subclass's
 * generic superclass supplies too few type arguments for the entity or code class.
 */
package ar.com.weldevio.core.dao.exception;

public class NotGenericClassesDefinedException extends GenericDAOException {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 7740291273209956935L;

	public NotGenericClassesDefinedException(Throwable cause) {
		super(cause);
	}

	public NotGenericClassesDefinedException(String message) {
		super(message);
	}

	public NotGenericClassesDefinedException(String message, Throwable cause) {
		super(message, cause);
	}

}

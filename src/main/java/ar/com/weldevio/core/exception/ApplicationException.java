package ar.com.weldevio.core.exception;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <b>Nombre del Componente o Clase:</b> ar.com.weldevio.core.exception.ApplicationException<br>
 *
 * <b>Descripci&oacute;n:</b>
 * 		Mejora el poder de Trazabilidad de las excepciones.
 *
 */
public abstract class ApplicationException extends RuntimeException {
	
	private static final long serialVersionUID = 5788852910789038230L;
	private static final String EXCEPTION_MESSAGE = "The following stacktrace is related to an error identified as: ";
	private static final Logger log = Logger.getLogger(ApplicationException.class);
	/**
	 * This is a sentinel. getMessage leaves messageString out while it still equals "noMessage",
	 * which is what happens with the no-argument and collection constructors.
	 */
	protected String messageString = "noMessage";
	/**
	 * It starts empty so getMessage can iterate without a null check. Every element must be an
	 * Exception, or getMessage throws ClassCastException.
	 */
	private Collection<?> exceptions = new ArrayList<Object>();
	
	protected ApplicationException() {
		super();
	}

	/**
	 * Inicializa una instancia de ApplicationException.
	 * 
	 * @param message
	 *            String: Mensaje de la excepci&oacute;n.
	 */
	public ApplicationException(String message) {
		messageString = message;
		// Logging happens on construction, so every instance writes an error entry even if it is
		// caught later. Passing this puts its own stack trace in the log.
		log.error(EXCEPTION_MESSAGE + " " + messageString, this);
	}

	/**
	 * Inicializa una instancia de ApplicationException.
	 * 
	 * @param cause
	 *            Throwable: Excepci&oacute;n que invoca.
	 */
	public ApplicationException(Throwable cause) {
		// It starts empty rather than with the sentinel, so the appended cause messages always
		// show in getMessage.
		messageString = "";
		this.unwrapException(cause);
		log.error(EXCEPTION_MESSAGE + " " + messageString, cause);
	}

	/**
	 * Inicializa una instancia de ApplicationException.
	 * 
	 * @param message
	 *            String: Mensaje de la excepci&oacute;n.
	 * @param cause
	 *            Throwable: Excepci&oacute;n que invoca.
	 */
	public ApplicationException(String message, Throwable cause) {
		messageString = message;
		this.unwrapException(cause);
		log.error(EXCEPTION_MESSAGE + " " + messageString, cause);
	}

	/**
	 * Inicializa una instancia de ApplicationException.
	 * 
	 * @param exceptions
	 *            Collection&lt;?&gt;: Colecci&oacute;n de excepciones.
	 */
	public ApplicationException(Collection<?> exceptions) {
		this.exceptions = exceptions;
		// This logs getMessage(), so the messages of the collected exceptions appear in the log
		// entry.
		log.error(EXCEPTION_MESSAGE + " " + this.getMessage());
	}

	/**
	 * Procesa la Excepci&oacute;n que llega a dicha clase.
	 * 
	 * @param throwableCause
	 *            Throwable: Excepci&oacute;n que invoca.
	 */
	private void unwrapException(Throwable throwableCause) {
		// Wrapper types are peeled one level. The wrapper's message is kept in the text and its
		// inner cause becomes this exception's cause. This works because the constructors leave
		// the cause unset, and Throwable allows initCause only once.
		if ((throwableCause instanceof InvocationTargetException) || (throwableCause instanceof RemoteException)
				|| (throwableCause instanceof ExceptionInInitializerError)
				|| (throwableCause instanceof ApplicationException)) {
			messageString += "\n" + throwableCause.getMessage();
			this.initCause(throwableCause.getCause());
		} else {
			this.initCause(throwableCause);
		}
	}

	/**
	 * Obtiene el mensaje del Componente o Clase.
	 * 
	 * @return String: Mensaje del Componente.
	 */
	@Override
	public String getMessage() {
		// The order is: the base message, then each collected exception's message plus a space,
		// then messageString. For example, exceptions "a" and "b" with messageString "x" give "a b
		// x".
		StringBuffer _stringBuffer = new StringBuffer();
		if (super.getMessage() != null)
			_stringBuffer.append(super.getMessage() + "\n");
		Iterator<?> iter = exceptions.iterator();
		while (iter.hasNext()) {
			Exception e = (Exception) iter.next();
			_stringBuffer.append(e.getMessage() + " ");
		}
		if (!"noMessage".equals(messageString))
			_stringBuffer.append(messageString);
		return _stringBuffer.toString();
	}

	/**
	 * Inicializa la causa y agrega su mensaje al mensaje de la excepci&oacute;n.
	 * 
	 * @param cause
	 *            Throwable: Excepci&oacute;n.
	 * 
	 * @return Throwable: Resultado de la inicializaci&oacute;n de la causa.
	 */
	@Override
	public synchronized Throwable initCause(Throwable cause) {
		// This is overridden so that every attached cause also adds its message to messageString.
		// A null cause adds nothing.
		Throwable ret = super.initCause(cause);
		if (cause != null) {
			messageString += "\n" + cause.getMessage();
		}
		return ret;
	}
	
}

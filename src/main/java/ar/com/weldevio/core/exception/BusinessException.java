package ar.com.weldevio.core.exception;

import java.util.Collection;

/**
 * <b>Nombre del Componente o Clase:</b> ar.com.weldevio.core.exception.BusinessException<br>
 *
 * <b>Descripci&oacute;n:</b>
 * 		EXCEPCION DE LA LOGICA DE NEGOCIOS.
 * 
 *
 */
public class BusinessException extends ApplicationException {

	private static final long serialVersionUID = -471960272789598244L;

	public BusinessException(String message) {
		// This uses the no-argument base constructor, so nothing is logged and the message is only
		// stored.
		super();
		makeMessage(message);
	}

	public BusinessException(Collection<?> exceptions) {
		super(exceptions);
	}

	public BusinessException(Throwable throwableCause) {
		super(throwableCause);
	}

	public BusinessException(String message, Throwable throwableCause) {
		// The base constructor logs and appends the cause messages. makeMessage then replaces the
		// whole text, so getMessage shows only the given message.
		super(throwableCause);
		this.makeMessage(message);
	}
	
	public BusinessException() {
		super();
	}

	/**
	 * Establece el mensaje de la excepci&oacute;n.
	 * 
	 * @param message
	 *            String: Mensaje de la UI.
	 */
	private void makeMessage(String message) {
		messageString = message;
	}
	
}

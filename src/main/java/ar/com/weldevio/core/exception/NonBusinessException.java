package ar.com.weldevio.core.exception;

/**
 * <b>Nombre del Componente o Clase:</b> ar.com.weldevio.core.exception.NonBusinessException<br>
 *
 * <b>Descripci&oacute;n:</b>
 * 		EXCEPCION AJENA A LA LOGICA DE NEGOCIOS (infraestructura, configuracion, datos).
 *
 */
public class NonBusinessException extends ApplicationException {

	private static final long serialVersionUID = 3015425816286451032L;

	public NonBusinessException(String message) {
		super(message);
	}

	public NonBusinessException(String message, Throwable cause) {
		super(message, cause);
	}

}

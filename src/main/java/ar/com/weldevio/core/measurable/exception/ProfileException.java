package ar.com.weldevio.core.measurable.exception;

import ar.com.weldevio.core.exception.ApplicationException;

/**
 * Signals a measured call that ran past the maximum time of its Measurable annotation.
 */
public class ProfileException extends ApplicationException {

	private static final long serialVersionUID = -6407553950214932470L;

	public ProfileException(String message) {
		super(message);
	}

}

package ar.com.weldevio.core.bean;

import java.io.Serializable;

/**
 * Base of the serializable beans of the application.
 */
public abstract class Entity implements Serializable {

	private static final long serialVersionUID = 4761590432880915312L;

}

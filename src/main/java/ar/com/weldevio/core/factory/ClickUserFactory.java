/*
 * Contract for producing a ClickUser, leaving to each implementation where its data comes from.
 */
package ar.com.weldevio.core.factory;

import ar.com.weldevio.core.bean.impl.ClickUser;

public interface ClickUserFactory {
	
	public ClickUser buildClickUser();

}

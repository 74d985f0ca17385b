/*
 * Read-only description of a url: its name, address and text.
 */
package ar.com.weldevio.core.spring.access.util;

public interface UrlInfo {

	public String name();
	
	public String url();
	
	public String description();
}

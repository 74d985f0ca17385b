/*
 * Contract for deciding whether a request may reach a url, and for describing that url.
 */
package ar.com.weldevio.core.spring.access.strategy;

import ar.com.weldevio.core.spring.access.util.UrlInfo;

import javax.servlet.http.HttpServletRequest;

public interface UrlAccessStrategy {

	public boolean hasAccess(HttpServletRequest request, String url);
	
	public UrlInfo getInfo(HttpServletRequest request, String url);
}

/*
 * Denies every URL: hasAccess always returns false and getInfo always returns null, so callers of
 * getInfo must handle null.
 */
package ar.com.weldevio.core.spring.access.strategy;

import ar.com.weldevio.core.spring.access.util.UrlInfo;

import javax.servlet.http.HttpServletRequest;

public class NotAllowAccessStrategy implements UrlAccessStrategy {

	@Override
	public boolean hasAccess(HttpServletRequest request, String url) {
		return false;
	}

	@Override
	public UrlInfo getInfo(HttpServletRequest request, String url) {
		return null;
	}

}

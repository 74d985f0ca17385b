/*
 * Grants every URL: hasAccess always returns true, and getInfo builds a new UrlInfo whose url()
 * returns the requested url and whose name and description are fixed placeholder texts.
 */
package ar.com.weldevio.core.spring.access.strategy;

import ar.com.weldevio.core.spring.access.util.UrlInfo;

import javax.servlet.http.HttpServletRequest;

public class AllowAccessStrategy implements UrlAccessStrategy {

	@Override
	public boolean hasAccess(HttpServletRequest request, final String url) {
		return true;
	}

	@Override
	public UrlInfo getInfo(HttpServletRequest request, final String url) {
		return new UrlInfo() {
			
			@Override
			public String url() {
				return url;
			}
			
			@Override
			public String name() {
				return "Mock empty url Name";
			}
			
			@Override
			public String description() {
				return "Mock empty url description.";
			}
		};
	}

}

package ar.com.weldevio.core.spring.access.interceptor;

import ar.com.weldevio.core.spring.access.strategy.UrlAccessStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Spring MVC interceptor that runs before each handler and redirects to the access-denied page
 * when the strategy refuses the current path.
 */
public class UrlAppAccessFilter extends HandlerInterceptorAdapter {

	private static Logger LOGGER = Logger.getLogger(UrlAppAccessFilter.class);
	
	private String appUrl;
	
	private String appErrorDeniedUrl;
	
	private List<String> invalidUrls;
	
	private UrlAccessStrategy accessStrategy;
	
	/**
	 * The default denied path is relative and gets the app URL prepended on redirect. The list
	 * starts empty and growable so the add methods work.
	 */
	public UrlAppAccessFilter() {
		this.appErrorDeniedUrl = "/app/error/accessDenied";
		setInvalidUrls(new ArrayList<String>());		
	}	
	
	public UrlAppAccessFilter(String appUrl, String... invalidUrls) {
		this(appUrl, Arrays.asList(invalidUrls));
	}
	
	/**
	 * Copies the URLs into the list the default constructor created. For the varargs form, this
	 * means the fixed-size Arrays.asList view is never stored, and the list stays growable.
	 */
	public UrlAppAccessFilter(String appUrl, Collection<String> invalidUrls) {
		this();		
		setAppUrl(appUrl);
		getInvalidUrls().addAll(invalidUrls);	
	}
	
	public UrlAccessStrategy getAccessStrategy() {
		return accessStrategy;
	}
	
	public void setAccessStrategy(UrlAccessStrategy accessStrategy) {
		this.accessStrategy = accessStrategy;
	}
	
	public String getAppErrorDeniedUrl() {
		return appErrorDeniedUrl;
	}
	
	public void setAppErrorDeniedUrl(String appErrorDeniedUrl) {
		this.appErrorDeniedUrl = appErrorDeniedUrl;
	}
	
	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public List<String> getInvalidUrls() {
		return invalidUrls;
	}

	public void setInvalidUrls(List<String> invalidUrls) {
		this.invalidUrls = invalidUrls;
	}
	
	/**
	 * Agrega la URL a validar
	 * 
	 * @param url String
	 */
	public void addInvalidUrl(String url) {
		getInvalidUrls().add(url);
	}
	
	/**
	 * Agrega la URL a validar
	 * 
	 * @param urls String[]
	 */
	public void addInvalidUrls(String... urls) {
		// Null or empty varargs add nothing.
		if ((urls != null) && (urls.length > 0)) {
			getInvalidUrls().addAll(Arrays.asList(urls));
		}
	}
	
	/**
	 * Indica si la URLs a validar contienen la URL indicada
	 * 
	 * @param url String
	 */
	public boolean containsUrl(String url) {
		return getInvalidUrls().contains(url);
	}

	public boolean preHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler) throws Exception {		
		String currentUrl = getCurrentUrl(request);
		LOGGER.info("Validating access to URL [" + currentUrl + "].");
		// Only the URLs in the list are checked with the strategy; every other path is let
		// through.
		if (containsUrl(currentUrl) && !hasAccess(request, currentUrl)) {
			LOGGER.info("Not access to URL [" + currentUrl + "].");
			// Builds the redirect from the app URL and the denied path, e.g. "/shop" +
			// "/app/error/accessDenied". Returning false stops the handler chain.
			String appUrl = getAppUrl(request.getServletContext());
			String accessDeniedUrl = getAppErrorDeniedUrl();			
			response.sendRedirect(appUrl + accessDeniedUrl);
			return false;
		}
		return true;
	}
	
	public boolean hasAppUrl() {
		return getAppUrl() != null;
	}
	
	/**
	 * A configured appUrl, even an empty one, takes precedence over the servlet context path.
	 */
	protected String getAppUrl(ServletContext servletContext) {
		if (hasAppUrl()) {
			return getAppUrl();
		}
		return servletContext.getContextPath();
	}
	
	/**
	 * Removes the leading app URL and cuts at the first "?". Example:
	 * "/shop/orders/list" with app URL "/shop" gives "/orders/list", the form matched against the
	 * list and passed to the strategy.
	 */
	protected String getCurrentUrl(HttpServletRequest request) {
		String appUrl = getAppUrl(request.getServletContext());
		String uri = request.getRequestURI();
		uri = uri.substring(uri.startsWith(appUrl) ? appUrl.length() : 0);
		int indexOf = uri.indexOf("?");
		if (indexOf > -1) {
			uri = uri.substring(0, indexOf);
		}
		return uri;
	}
	
	protected final boolean hasAccess(HttpServletRequest request, String currentUrl) {
		return getAccessStrategy().hasAccess(request, currentUrl);
	}
}

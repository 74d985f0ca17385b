package ar.com.weldevio.core.factory.impl;

import ar.com.weldevio.core.bean.impl.ClickUser;
import ar.com.weldevio.core.factory.ClickUserFactory;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The request is fixed when the instance is built. The bean has request scope behind an interface
 * proxy, so each HTTP request gets its own instance over its own request.
 */
@Component("httpRequestClickUserFactory")
@Scope(value = WebApplicationContext.SCOPE_REQUEST, proxyMode = ScopedProxyMode.INTERFACES)
public class HttpRequestClickUserFactory implements ClickUserFactory {

	private HttpServletRequest request;

	/**
	 * Consructor por defecto
	 */
	public HttpRequestClickUserFactory() {
		// Whatever request is bound to the constructing thread is used, or null if there is none.
		this(currentRequest());
	}

	/**
	 * Constructor con un request
	 */
	public HttpRequestClickUserFactory(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Obtiene el request del hilo actual, o null si no hay uno.
	 */
	private static HttpServletRequest currentRequest() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// This gives null outside a servlet request, such as on a non-web thread or when the
		// holder has non-servlet attributes.
		return attributes instanceof ServletRequestAttributes ? ((ServletRequestAttributes) attributes).getRequest() : null;
	}

	public boolean hasRequest() {
		return request != null;
	}

	/**
	 * Construye el click user
	 */
	@Override
	public ClickUser buildClickUser() {
		// This returns null without a request, so callers must handle a missing ClickUser.
		ClickUser clickUser = null;

		if (hasRequest()) {
			clickUser = buildBasicClickUser(this.request);
		}

		return clickUser;
	}

	/**
	 * Construye el click user basico. Utiliza un http para extraer los datos
	 * 
	 * @param request
	 *            peticion para extraer los datos
	 * @return Click basico
	 */
	private ClickUser buildBasicClickUser(HttpServletRequest request) {
		ClickUser clickUser = new ClickUser();

		clickUser.setRemoteAddress(request.getRemoteAddr());
		clickUser.setRemoteHost(request.getRemoteHost());
		clickUser.setRemotePort(request.getRemotePort());

		clickUser.setContextPath(request.getContextPath());
		// The Servlet API returns null here when the URL has no extra path after the servlet path.
		clickUser.setPathInfo(request.getPathInfo());

		clickUser.setLocalAddress(request.getLocalAddr());
		clickUser.setLocalPort(request.getLocalPort());

		clickUser.setMethod(request.getMethod());

		clickUser.setRequestURI(request.getRequestURI());
		// The URL comes back as a StringBuffer, hence toString. It excludes the query string.
		clickUser.setRequestURL(request.getRequestURL().toString());

		// This is null when the client sent no session id.
		clickUser.setRequestedSessionID(request.getRequestedSessionId());

		clickUser.setServerPort(request.getServerPort());
		clickUser.setServerPath(request.getServletPath());
		clickUser.setServerName(request.getServerName());

		return clickUser;
	}

}

/*
 * Tests the URL access filter's preHandle with mock requests. When the part of a URI after the
 * leading "/shop" is a listed URL, the access strategy decides. A refusal makes preHandle return
 * false and redirect to "/shop/app/error/accessDenied". Unlisted URIs return true with no
 * redirect.
 */
package ar.com.weldevio.core.spring.access.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ar.com.weldevio.core.spring.access.strategy.AllowAccessStrategy;
import ar.com.weldevio.core.spring.access.strategy.NotAllowAccessStrategy;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The URL access interceptor checks the listed URLs with its strategy.
 */
public class UrlAppAccessFilterTest {

	/**
	 * JUnit 4 creates a new test instance for each test method, so the strategies and URLs set in
	 * one test never reach another.
	 */
	private final UrlAppAccessFilter filter = new UrlAppAccessFilter("/shop", "/orders/list");

	private MockHttpServletResponse handle(String uri) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The value preHandle returns is stored in the "handled" header so each test can assert it
		// from the response alone.
		response.setHeader("handled", String.valueOf(filter.preHandle(new MockHttpServletRequest("GET", uri), response, null)));
		return response;
	}

	@Test
	public void listedUrlRefusedByTheStrategyRedirects() throws Exception {
		filter.setAccessStrategy(new NotAllowAccessStrategy());
		MockHttpServletResponse response = handle("/shop/orders/list");

		assertEquals("false", response.getHeader("handled"));
		assertEquals("/shop/app/error/accessDenied", response.getRedirectedUrl());
	}

	@Test
	public void listedUrlAllowedByTheStrategyAndUnlistedUrlsPass() throws Exception {
		filter.setAccessStrategy(new NotAllowAccessStrategy());
		MockHttpServletResponse unlisted = handle("/shop/catalog");
		assertEquals("true", unlisted.getHeader("handled"));
		assertNull(unlisted.getRedirectedUrl());

		filter.setAccessStrategy(new AllowAccessStrategy());
		assertEquals("true", handle("/shop/orders/list").getHeader("handled"));
	}

	/**
	 * Dropping only the leading "/shop" turns "/shop/orders/shopping-cart" into
	 * "/orders/shopping-cart", which matches. Dropping every "/shop" would also cut "shopping" and
	 * leave "/ordersping-cart", which is unlisted.
	 */
	@Test
	public void onlyTheLeadingAppUrlIsRemoved() throws Exception {
		filter.addInvalidUrl("/orders/shopping-cart");
		filter.setAccessStrategy(new NotAllowAccessStrategy());

		assertEquals("/shop/app/error/accessDenied", handle("/shop/orders/shopping-cart").getRedirectedUrl());
	}
}

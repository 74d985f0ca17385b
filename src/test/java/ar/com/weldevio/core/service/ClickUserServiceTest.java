/*
 * Records clicks through ClickUserService, which reads the remote address, host, port and URI from
 * the HTTP request bound to the current thread, and checks the click finders. The helper binds a
 * mock request for the length of one call and always unbinds it. The context is loaded as a web
 * application, and a call with no bound request must fail and store nothing.
 */
package ar.com.weldevio.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ar.com.weldevio.core.bean.impl.ClickUser;
import ar.com.weldevio.core.dao.generic.ClickUserDAO;

import java.util.Collection;
import java.util.Date;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Clicks recorded from the current HTTP request, and the click finders, on the shipped context loaded
 * as a web app loads it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@WebAppConfiguration
public class ClickUserServiceTest {

	@Autowired
	private ClickUserService clickUserService;

	@Autowired
	private ClickUserDAO clickUserDAO;

	private ClickUser click(String address, String host, int port, String label, Date date) {
		// The request URI is "/app/" plus the label, which createClickStoresTheCurrentRequest
		// checks.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/" + label);
		request.setRemoteAddr(address);
		request.setRemoteHost(host);
		request.setRemotePort(port);
		// Binding the request to the thread is how the service sees it; the service is not passed
		// the request.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			return clickUserService.createClick(label, "clicked " + label, date);
		} finally {
			// Resetting in finally keeps the request from reaching later calls on the same thread.
			RequestContextHolder.resetRequestAttributes();
		}
	}

	@Test
	public void createClickStoresTheCurrentRequest() {
		Date date = new Date(1_600_000_000_000L);
		// The click is re-read by id, so the asserted values come from the database.
		ClickUser stored = clickUserDAO.findUniqueByCode(click("10.1.1.1", "host-one", 40001, "buy", date).getId());

		assertEquals("10.1.1.1", stored.getRemoteAddress());
		assertEquals("host-one", stored.getRemoteHost());
		assertEquals(40001, stored.getRemotePort());
		assertEquals("/app/buy", stored.getRequestURI());
		assertEquals("buy", stored.getLabel());
		assertEquals("clicked buy", stored.getDescription());
		assertEquals(date.getTime(), stored.getClickDate().getTime());
	}

	@Test
	public void findersReturnTheMatchingClicks() {
		click("10.2.2.1", "finder-a", 41001, "finder-old", new Date(1_000_000_000_000L));
		click("10.2.2.2", "finder-b", 41002, "finder-new", new Date(3_000_000_000_000L));
		click("10.2.2.2", "finder-b", 41003, "finder-new", new Date(3_000_000_000_000L));

		assertEquals(1, clickUserService.buscarTodosPorRemoteHost("finder-a").size());
		assertEquals(2, clickUserService.buscarTodosPorRemoteAddress("10.2.2.2").size());
		assertEquals(1, clickUserService.buscarTodosPorRemotePort(41003).size());
		assertEquals(2, clickUserDAO.findAllByLabel("finder-new").size());
		// The threshold of 2_900_000_000_000 is later than the old click and earlier than the two
		// new ones.
		assertEquals("[finder-new, finder-new]", labels(clickUserDAO.findAllByGreaterThanClickDate(new Date(2_900_000_000_000L))));
		// The threshold is one millisecond after the old click's date, so only that click
		// qualifies.
		assertEquals("[finder-old]", labels(clickUserDAO.findAllByLowerThanClickDate(new Date(1_000_000_000_001L))));
	}

	private static String labels(Collection<ClickUser> clicks) {
		// Only labels starting with "finder" are kept, so clicks stored by the other tests do not
		// change the result.
		return clicks.stream().map(ClickUser::getLabel).filter(l -> l.startsWith("finder")).collect(Collectors.toList()).toString();
	}

	@Test
	public void createClickOutsideARequestFails() {
		// Clears any request left bound on this thread, so the call below runs with none.
		RequestContextHolder.resetRequestAttributes();
		long clicks = clickUserDAO.count();
		try {
			clickUserService.createClick("outside", "no request", new Date());
			fail("a click needs a request");
		} catch (BeanCreationException e) {
			// Without a request the call ends in BeanCreationException, and the count shows no
			// click was stored.
			assertEquals(clicks, clickUserDAO.count().longValue());
		}
	}
}

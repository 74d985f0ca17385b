/*
 * Drives CacheController through a standalone MockMvc built on its own CacheManager, then renders
 * the returned models with the TemplateService of the shipped context. Before each test a fresh
 * manager gets two caches, "alpha" holding one element and "beta" empty, and after each test it is
 * shut down. The tests cover listing, viewing one cache, its statistics, eviction, expired
 * elements, unknown names and a controller with no manager.
 */
package ar.com.weldevio.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import ar.com.weldevio.core.cache.controller.CacheController;
import ar.com.weldevio.core.cache.vo.CacheInfoVO;
import ar.com.weldevio.core.cache.vo.CacheStatisticsVO;
import ar.com.weldevio.core.exception.NonBusinessException;
import ar.com.weldevio.core.service.TemplateService;

import java.util.Collection;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.servlet.ModelAndView;

/**
 * The cache admin controller over a real CacheManager, rendered through the shipped views.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class CacheControllerTest {

	@Autowired
	private TemplateService templateService;

	private CacheManager cacheManager;

	private MockMvc mvc;

	@Before
	public void createCaches() {
		// A distinct name keeps this manager apart from any other CacheManager in the same JVM,
		// since Ehcache refuses two managers with the same name.
		cacheManager = new CacheManager(new net.sf.ehcache.config.Configuration().name("cache-controller-test").updateCheck(false));
		// Arguments: at most 100 elements in memory, no overflow to disk, not eternal, 60 seconds
		// to live and 60 seconds idle.
		cacheManager.addCache(new Cache("alpha", 100, false, false, 60, 60));
		cacheManager.addCache(new Cache("beta", 100, false, false, 60, 60));
		cacheManager.getCache("alpha").put(new Element("key", "value"));
		// Standalone setup only wires this controller; the views are rendered later by hand
		// through templateService.
		mvc = MockMvcBuilders.standaloneSetup(new CacheController(cacheManager)).build();
	}

	@After
	public void shutdown() {
		// Shutting down frees the manager's name, so the next @Before can create it again.
		cacheManager.shutdown();
	}

	/**
	 * Reads the model the controller placed in its ModelAndView, ready to pass to a template.
	 */
	private Map<String, Object> model(MvcResult result) {
		return result.getModelAndView().getModel();
	}

	@Test
	public void listsViewsAndShowsStatistics() throws Exception {
		MvcResult list = mvc.perform(get("/app/cache/list")).andExpect(view().name("app/cache/list")).andReturn();
		// Two caches, alpha and beta, are registered, so the list holds 2 entries.
		assertEquals(2, ((Collection<?>) model(list).get("data")).size());
		String page = templateService.getTemplate("app/cache/list.vm", model(list));
		assertTrue(page.contains("alpha") && page.contains("beta"));

		MvcResult one = mvc.perform(get("/app/cache/view").param("name", "alpha")).andExpect(view().name("app/cache/view")).andReturn();
		CacheInfoVO info = (CacheInfoVO) model(one).get("data");
		assertEquals("alpha", info.getCacheName());
		assertEquals(cacheManager.getCache("alpha").getGuid(), info.getGuid());
		assertTrue(templateService.getTemplate("app/cache/view.vm", model(one)).contains(info.getGuid()));

		MvcResult stats = mvc.perform(get("/app/cache/stats").param("name", "alpha")).andExpect(view().name("app/cache/stats")).andReturn();
		// The single element put into alpha in setup gives an object count of 1.
		assertEquals(1, ((CacheStatisticsVO) model(stats).get("data")).getObjectCount());
		assertTrue(templateService.getTemplate("app/cache/stats.vm", model(stats)).contains("Statistics of alpha"));
	}

	@Test
	public void evictEmptiesTheCache() throws Exception {
		Cache alpha = cacheManager.getCache("alpha");
		MvcResult evict = mvc.perform(post("/app/cache/evict").param("name", "alpha")).andExpect(view().name("app/cache/list")).andReturn();
		// Eviction empties alpha but keeps the cache, so the rendered list still links to
		// "view?name=alpha".
		assertEquals(0, alpha.getSize());
		assertTrue(templateService.getTemplate("app/cache/list.vm", model(evict)).contains("view?name=alpha"));
	}

	@Test
	public void expiredElementsDoNotBreakListAndEvict() throws Exception {
		Cache beta = cacheManager.getCache("beta");
		Element expiring = new Element("expiring", "value");
		// One second to live plus the 1100 ms sleep leaves the element expired but still in the
		// cache when list and evict run.
		expiring.setTimeToLive(1);
		beta.put(expiring);
		Thread.sleep(1100);

		MvcResult list = mvc.perform(get("/app/cache/list")).andExpect(view().name("app/cache/list")).andReturn();
		assertTrue(templateService.getTemplate("app/cache/list.vm", model(list)).contains("beta"));
		mvc.perform(post("/app/cache/evict").param("name", "beta")).andExpect(view().name("app/cache/list"));
		assertEquals(0, beta.getSize());
	}

	@Test
	public void unknownCacheRendersTheNotFoundView() throws Exception {
		// An unknown cache name sends both view and stats back to the list view rather than
		// failing.
		mvc.perform(get("/app/cache/view").param("name", "missing")).andExpect(view().name("app/cache/list"));
		mvc.perform(get("/app/cache/stats").param("name", "missing")).andExpect(view().name("app/cache/list"));
	}

	@Test(expected = NonBusinessException.class)
	public void withoutCacheManagerFails() {
		// Built with no CacheManager, the controller throws NonBusinessException as soon as it
		// lists caches.
		new CacheController().getCacheList(new ModelAndView());
	}
}

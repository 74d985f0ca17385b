/*
 * Serves Spring MVC endpoints that show, list, report statistics for and clear the caches held by
 * an ehcache CacheManager. Each handler logs, calls checkCacheManager so that a missing manager
 * fails with a NonBusinessException instead of a null dereference, looks the cache up by its name
 * parameter and dumps its entries to standard output through printCacheKeys. For a found cache the
 * handler puts the page data under the "data" model key. The view name always comes from the
 * CacheViews object, so the target pages can be changed without touching the handlers. An unknown
 * name only selects the not-found view.
 */
package ar.com.weldevio.core.cache.controller;

import ar.com.weldevio.core.cache.vo.CacheInfoVO;
import ar.com.weldevio.core.cache.vo.CacheStatisticsVO;
import ar.com.weldevio.core.cache.vo.CacheViews;
import ar.com.weldevio.core.exception.NonBusinessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

/**
 * {@code CacheController} is a controller used to view cache data stored in an
 * instance o ehcache.
 * 
 * By default requests are:
 * <ol>
 * 	<li><b>getCacheList:</b> &#47;app&#47;cache&#47;list</li>
 *  <li><b>getCacheView:</b> &#47;app&#47;cache&#47;view</li>
 *  <li><b>getCacheStats:</b> &#47;app&#47;cache&#47;stats</li>
 *  <li><b>getCacheEvict:</b> &#47;app&#47;cache&#47;evict</li>
 * </ol>
 * 
 */
@Controller
public class CacheController {

    private Logger LOGGER = Logger.getLogger(CacheController.class);
    
    /**
     * Shared by every controller built without an explicit CacheViews, so changing views through
     * this instance's setters changes them for all such controllers.
     */
    public static final CacheViews DEFAULT_CACHE_VIEWS = new CacheViews();
    /**
     * Null until passed to a constructor or injected through setCacheManager; every handler checks
     * it through checkCacheManager before use.
     */
    private CacheManager cacheManager;
    private CacheViews cacheViews;

    public CacheController(final CacheViews cacheViews, final CacheManager cacheManager) {
        super();
        this.cacheViews = cacheViews;
        this.cacheManager = cacheManager;
    }

    public CacheController(final CacheManager cacheManager) {
        this(DEFAULT_CACHE_VIEWS, cacheManager);
    }

    /**
     * Leaves the manager null and uses DEFAULT_CACHE_VIEWS; the manager must then arrive through
     * setCacheManager before any request, or each handler throws.
     */
    public CacheController() {
        // Views are initialized with default values.
        this(null);
    }

    /**
     * Optional injection lets the bean start without a CacheManager in the context; the failure is
     * deferred to the first request, through checkCacheManager.
     */
    @Autowired(required = false)
    public void setCacheManager(final CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void setCacheViews(CacheViews cacheViews) {
        this.cacheViews = cacheViews;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public CacheViews getCacheViews() {
        return cacheViews;
    }

    /**
     * Throws so that handlers stop before touching the manager; the message names the runtime
     * class, e.g. "Property cacheManager in class
     * ar.com.weldevio.core.cache.controller.CacheController is not configured."
     */
    protected void checkCacheManager() {
        if (getCacheManager() == null) {
            throw new NonBusinessException(new StringBuilder( //
            "Property cacheManager in ") //
                .append(getClass()) //
                .append(" is not configured.") //
                .toString());
        }

    }
    
    /**
     * Requests info of a single cache in application context.
     * 
     * @param modelAndView
     * @param cacheName
     * @return
     */
    @RequestMapping(value = "/app/cache/view", method = RequestMethod.GET)
    public ModelAndView getCacheView(final ModelAndView modelAndView, //
    		@RequestParam("name") final String cacheName) { //

    	LOGGER.info(new StringBuilder("Preparing cache [").append(cacheName).append("] to render view.").toString());
    	
        checkCacheManager();
        // ehcache returns null for an unknown name, which selects the not-found view below and
        // adds nothing to the model.
        final Cache cache = cacheManager.getCache(cacheName);
        
        if (cache != null) {	
        	printCacheKeys(cache);
        	
            final CacheInfoVO cacheInfoVO = CacheInfoVO.create(cache);
            modelAndView.addObject("data", cacheInfoVO);
            modelAndView.setViewName(getCacheViews().getViewView());

        } else {
            modelAndView.setViewName(getCacheViews().getCacheNotFoundView());
        }

        return modelAndView;
    }
    
    /**
     * Requests info of all caches in application context.
     * 
     * @param modelAndView
     * @return
     */
    @RequestMapping(value = "/app/cache/list", method = RequestMethod.GET)
    public ModelAndView getCacheList(final ModelAndView modelAndView) {
    	LOGGER.info("Preparing cache to render list view.");

        checkCacheManager();
        
        final Collection<CacheInfoVO> caches = new ArrayList<CacheInfoVO>();
        // Builds one CacheInfoVO per cache name the manager reports; with no caches registered the
        // view receives an empty list.
        for (final String cacheName : getCacheManager().getCacheNames()) {
            final Cache cache = getCacheManager().getCache(cacheName);
            printCacheKeys(cache);
            caches.add(CacheInfoVO.create(cache));
        }

        modelAndView.addObject("data", caches);
        modelAndView.setViewName(getCacheViews().getListView());

        return modelAndView;
    }

    /**
     * Requests cache statistics for a specified parameter called cacheName.
     * @param modelAndView
     * @param cacheName
     * @return
     */
    @RequestMapping(value = "/app/cache/stats", method = RequestMethod.GET)
    public ModelAndView getCacheStats(final ModelAndView modelAndView, //
    		@RequestParam("name") final String cacheName) { //
    	
    	LOGGER.info(new StringBuilder("Preparing cache stats for cache [").append(cacheName).append("].").toString());

        checkCacheManager();
        
        // Same lookup as getCacheView, with the same not-found fallback and no model data in that
        // case.
        final Cache cache = cacheManager.getCache(cacheName);

        if (cache != null) {
            
            final CacheStatisticsVO statisticsVO = CacheStatisticsVO.create(cache);            
            modelAndView.addObject("data", statisticsVO);

            printCacheKeys(cache);
            
            modelAndView.setViewName(getCacheViews().getStatsView());
        } else {
            modelAndView.setViewName(getCacheViews().getCacheNotFoundView());
        }

        return modelAndView;
    }
    
    /*
     * Requests a cache to be evicted.
     * @param modelAndView
     * @param cacheName
     * @return
     */
    @RequestMapping(value = "/app/cache/evict", method = RequestMethod.POST)
    public ModelAndView getCacheEvict(final ModelAndView modelAndView, //
    		@RequestParam("name") final String cacheName) { //
    	
    	LOGGER.info(new StringBuilder("Evicting cache [").append(cacheName).append("].").toString());

        checkCacheManager();
        
        final Cache cache = cacheManager.getCache(cacheName);

        if(cache != null) {     
            
            // Printing before and after removeAll shows on standard output which entries were
            // dropped and what is left.
            printCacheKeys(cache);
            // Clears the elements but keeps the cache registered in the manager, so the snapshot
            // built below still describes this cache.
            cache.removeAll();
            printCacheKeys(cache);
            
            // Wrapped in a one-element list so the data has the same collection shape that
            // getCacheList supplies, since the default evict view is the list view.
            modelAndView.addObject("data", Collections.singletonList(CacheInfoVO.create(cache)));
            modelAndView.setViewName(getCacheViews().getEvictView());
        } else {
            modelAndView.setViewName(getCacheViews().getCacheNotFoundView());
        }

        return modelAndView;
    }
    
    @SuppressWarnings("rawtypes")
    protected void printCacheKeys(final Cache cache){

        if(cache != null) {        
            
            System.out.println(new StringBuilder("Cache name: ").append(cache.getName()).toString());
            // Only keys whose elements had not expired when the key list was taken are returned.
            for(Object key : cache.getKeysWithExpiryCheck()) {
                final Element element = cache.get(key);
                if (element == null) {
                    // Expired or removed since the keys were read.
                    continue;
                }
                System.out.println(new StringBuilder("Cache key: ").append(key).toString());
                System.out.println("Cache elements: ");
                // Each live element is printed twice, once through getObjectValue and once through
                // getValue.
                System.out.println(new StringBuilder("\t").append(element.getObjectValue()).toString());
                System.out.println(new StringBuilder("\t").append(element.getValue()).toString());
            }
        }
    }
}

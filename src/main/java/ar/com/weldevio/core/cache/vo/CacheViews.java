/*
 * Holds the view names the cache controller renders, one for each outcome: listing, viewing one
 * cache, statistics, eviction and an unknown cache name. The constructor fills each with a
 * default. The evict and not-found views default to the list view. The setRedirect methods turn a
 * URL into a Spring MVC redirect view name instead of a template name.
 */
package ar.com.weldevio.core.cache.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CacheViews implements Serializable {

	private static final long serialVersionUID = -6579003841455697750L;
	
	public static final String DEFAULT_CACHE_STATS_VIEW = "app/cache/stats";
    public static final String DEFAULT_CACHE_VIEW_VIEW = "app/cache/view";
    public static final String DEFAULT_CACHE_LIST_VIEW = "app/cache/list";
    /**
     * Eviction and the not-found case both fall back to the list template by default, so after
     * either one the user sees the cache list.
     */
    public static final String DEFAULT_CACHE_EVICT_VIEW = DEFAULT_CACHE_LIST_VIEW;
    public static final String DEFAULT_CACHE_NOT_FOUND_VIEW = DEFAULT_CACHE_LIST_VIEW;

    private String statsView;
    private String evictView;
    private String viewView;
    private String listView;
    private String cacheNotFoundView;

    public CacheViews() {
        // Initializes default views.
        evictView = DEFAULT_CACHE_EVICT_VIEW;
        viewView = DEFAULT_CACHE_VIEW_VIEW;
        listView = DEFAULT_CACHE_LIST_VIEW;
        statsView = DEFAULT_CACHE_STATS_VIEW;
        cacheNotFoundView = DEFAULT_CACHE_NOT_FOUND_VIEW;
    }

    public String getEvictView() {
        return evictView;
    }

    public void setEvictView(String evictView) {
        this.evictView = evictView;
    }

    public String getStatsView() {
        return statsView;
    }

    public void setStatsView(String statsView) {
        this.statsView = statsView;
    }

    public String getViewView() {
        return viewView;
    }

    public void setViewView(String viewView) {
        this.viewView = viewView;
    }

    public String getListView() {
        return listView;
    }

    public void setListView(String listView) {
        this.listView = listView;
    }

    public String getCacheNotFoundView() {
        return cacheNotFoundView;
    }

    public void setCacheNotFoundView(String cacheNotFoundView) {
        this.cacheNotFoundView = cacheNotFoundView;
    }

    /**
     * Prefixes the URL with redirect:, e.g. "/app/cache/list" becomes "redirect:/app/cache/list",
     * which Spring MVC's URL-based view resolvers treat as a client redirect instead of rendering
     * a template.
     */
    public void setRedirectEvict(final String evictUrl) {
        this.evictView = new StringBuilder("redirect:").append(evictUrl).toString();
    }

    /**
     * Same prefixing, for the view used when no cache has the requested name.
     */
    public void setRedirectCacheNotFound(final String cacheNotFoundUrl) {
        this.cacheNotFoundView = new StringBuilder("redirect:").append(cacheNotFoundUrl).toString();
    }

    @Override
    public String toString() {
        // Prints the instance fields by reflection with the short class name as prefix, which
        // shows which views are configured.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}

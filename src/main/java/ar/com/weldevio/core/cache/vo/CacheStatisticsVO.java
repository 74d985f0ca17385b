/*
 * Serializable snapshot of one Ehcache cache's usage counters, meant to carry the statistics out
 * to a view. The static create reads the cache's name and Statistics once and copies them into a
 * new instance, so the values stay fixed at that moment and do not follow later hits, misses or
 * evictions.
 */
package ar.com.weldevio.core.cache.vo;

import java.io.Serializable;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Statistics;

/**
 * {@code CacheStatisticsVO} contains the usage statistics of a cache in application context.
 * 
 * @see CacheInfoVO
 */
public class CacheStatisticsVO implements Serializable {

    private static final long serialVersionUID = -2945215877290315740L;

    private String cacheName;
    private long cacheHits;
    private long cacheMisses;
    private long objectCount;
    private long evictionCount;
    private float averageGetTime;

    /**
     * Leaves every counter at 0 and the name null until the setters or create fill them.
     */
    public CacheStatisticsVO() {
        super();
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public long getCacheHits() {
        return cacheHits;
    }

    public void setCacheHits(long cacheHits) {
        this.cacheHits = cacheHits;
    }

    public long getCacheMisses() {
        return cacheMisses;
    }

    public void setCacheMisses(long cacheMisses) {
        this.cacheMisses = cacheMisses;
    }

    public long getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(long objectCount) {
        this.objectCount = objectCount;
    }

    public long getEvictionCount() {
        return evictionCount;
    }

    public void setEvictionCount(long evictionCount) {
        this.evictionCount = evictionCount;
    }

    public float getAverageGetTime() {
        return averageGetTime;
    }

    public void setAverageGetTime(float averageGetTime) {
        this.averageGetTime = averageGetTime;
    }

    /**
     * All counters are copied from the single Statistics object taken first, so they describe one
     * moment; a null cache throws NullPointerException. After one put into a fresh cache named
     * "alpha", the result has cacheName "alpha" and objectCount 1.
     */
    public static CacheStatisticsVO create(final Cache cache) {
        final Statistics statistics = cache.getStatistics();
        final CacheStatisticsVO cacheStatisticsVO = new CacheStatisticsVO();
        cacheStatisticsVO.setCacheName(cache.getName());
        cacheStatisticsVO.setCacheHits(statistics.getCacheHits());
        cacheStatisticsVO.setCacheMisses(statistics.getCacheMisses());
        cacheStatisticsVO.setObjectCount(statistics.getObjectCount());
        cacheStatisticsVO.setEvictionCount(statistics.getEvictionCount());
        cacheStatisticsVO.setAverageGetTime(statistics.getAverageGetTime());
        return cacheStatisticsVO;
    }
}

/*
 * Holds a serializable snapshot of one ehcache Cache for rendering. It keeps the cache's name,
 * identifier, status and eviction policy as strings, its feature flags, and a few timing and
 * transaction counters. The static create method reads each value from the live cache and copies
 * it into a fresh bean. Because only strings and primitives are stored, later changes to the cache
 * do not show up in an instance already handed to a view. The controller builds these through
 * create; the getters and setters expose JavaBean properties a view can read by name.
 */
package ar.com.weldevio.core.cache.vo;

import java.io.Serializable;

import net.sf.ehcache.Cache;

/**
 * {@code CacheInfoVO} contains general and may modified info of a cache in application context.
 * 
 * @see CacheStatisticsVO
 */
public class CacheInfoVO implements Serializable {

    private static final long serialVersionUID = 6011861369879517358L;

    private String guid;
    /**
     * Stored as the policy's name rather than the policy object, keeping the bean to plain strings
     * and primitives.
     */
    private String memoryStoreEvictionPolicy;
    /**
     * Kept as the status object's toString text for the same reason.
     */
    private String status;

    private float averageGetTime;
    private long averageSearchTime;
    private long xaCommitCount;
    private long xaRollbackCount;

    private String cacheName;
    /**
     * Boolean fields carry an "is" prefix while their accessors are isX and setX without it, so a
     * view reads them as clusterBulkLoadEnabled, disabled, searchable and so on.
     */
    private boolean isClusterBulkLoadEnabled;
    private boolean isDisabled;
    private boolean isNodeBulkLoadEnabled;
    private boolean isSampledStatisticsEnabled;
    private boolean isSearchable;
    private boolean isStatisticsEnabled;
    private boolean isTerracottaClustered;

    public CacheInfoVO() {
        super();
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMemoryStoreEvictionPolicy() {
        return memoryStoreEvictionPolicy;
    }

    public void setMemoryStoreEvictionPolicy(String memoryStoreEvictionPolicy) {
        this.memoryStoreEvictionPolicy = memoryStoreEvictionPolicy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getAverageGetTime() {
        return averageGetTime;
    }

    public void setAverageGetTime(float averageGetTime) {
        this.averageGetTime = averageGetTime;
    }

    public long getAverageSearchTime() {
        return averageSearchTime;
    }

    public void setAverageSearchTime(long averageSearchTime) {
        this.averageSearchTime = averageSearchTime;
    }

    public long getXaCommitCount() {
        return xaCommitCount;
    }

    public void setXaCommitCount(long xaCommitCount) {
        this.xaCommitCount = xaCommitCount;
    }

    public long getXaRollbackCount() {
        return xaRollbackCount;
    }

    public void setXaRollbackCount(long xaRollbackCount) {
        this.xaRollbackCount = xaRollbackCount;
    }

    public boolean isClusterBulkLoadEnabled() {
        return isClusterBulkLoadEnabled;
    }

    public void setClusterBulkLoadEnabled(boolean isClusterBulkLoadEnabled) {
        this.isClusterBulkLoadEnabled = isClusterBulkLoadEnabled;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public boolean isNodeBulkLoadEnabled() {
        return isNodeBulkLoadEnabled;
    }

    public void setNodeBulkLoadEnabled(boolean isNodeBulkLoadEnabled) {
        this.isNodeBulkLoadEnabled = isNodeBulkLoadEnabled;
    }

    public boolean isSampledStatisticsEnabled() {
        return isSampledStatisticsEnabled;
    }

    public void setSampledStatisticsEnabled(boolean isSampledStatisticsEnabled) {
        this.isSampledStatisticsEnabled = isSampledStatisticsEnabled;
    }

    public boolean isSearchable() {
        return isSearchable;
    }

    public void setSearchable(boolean isSearchable) {
        this.isSearchable = isSearchable;
    }

    public boolean isStatisticsEnabled() {
        return isStatisticsEnabled;
    }

    public void setStatisticsEnabled(boolean isStatisticsEnabled) {
        this.isStatisticsEnabled = isStatisticsEnabled;
    }

    public boolean isTerracottaClustered() {
        return isTerracottaClustered;
    }

    public void setTerracottaClustered(boolean isTerracottaClustered) {
        this.isTerracottaClustered = isTerracottaClustered;
    }

    /**
     * The cache must not be null, since every line reads from it. The eviction policy, status and
     * live-statistics objects it returns are dereferenced as well, so they must be present too.
     */
    public static CacheInfoVO create(final Cache cache) {

        final CacheInfoVO cacheInfoVO = new CacheInfoVO();

        cacheInfoVO.setAverageGetTime(cache.getAverageGetTime());
        cacheInfoVO.setAverageSearchTime(cache.getAverageSearchTime());
        cacheInfoVO.setCacheName(cache.getName());
        cacheInfoVO.setClusterBulkLoadEnabled(cache.isClusterBulkLoadEnabled());
        cacheInfoVO.setDisabled(cache.isDisabled());
        cacheInfoVO.setGuid(cache.getGuid());
        cacheInfoVO.setMemoryStoreEvictionPolicy(cache.getMemoryStoreEvictionPolicy().getName());
        cacheInfoVO.setNodeBulkLoadEnabled(cache.isNodeBulkLoadEnabled());
        cacheInfoVO.setSampledStatisticsEnabled(cache.isSampledStatisticsEnabled());
        cacheInfoVO.setSearchable(cache.isSearchable());
        cacheInfoVO.setStatisticsEnabled(cache.isStatisticsEnabled());
        cacheInfoVO.setStatus(cache.getStatus().toString());
        cacheInfoVO.setTerracottaClustered(cache.isTerracottaClustered());

        // The two transaction counts come from separate calls to getLiveCacheStatistics, so they
        // are read at slightly different moments.
        cacheInfoVO.setXaCommitCount(cache.getLiveCacheStatistics().getXaCommitCount());
        cacheInfoVO.setXaRollbackCount(cache.getLiveCacheStatistics().getXaRollbackCount());

        return cacheInfoVO;
    }
}

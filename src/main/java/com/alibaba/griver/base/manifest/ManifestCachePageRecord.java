package com.alibaba.griver.base.manifest;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.griver.base.manifest.utils.LogFormatUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-page cache statistics, serialized by toEscapedString. Counters are AtomicIntegers so
 * concurrent increments are not lost. The plain fields are written by the manager's synchronized
 * assembleCacheRecord.
 */
public class ManifestCachePageRecord {
    /**
     * if this page use manifest
     */
    public Boolean enabled;
    /**
     * remote quick type of this page's app id
     */
    public String remoteQuickType;
    /**
     * request number of html&web asset in this page
     */
    public final AtomicInteger requestNumber = new AtomicInteger(0);
    /**
     * cache number of html&web asset used from cache in this page
     * this is a total number of {@link #htmlCacheUsedNumber} and {@link #webAssetsCacheUsedNumber}
     */
    public final AtomicInteger cacheUsedNumber = new AtomicInteger(0);
    /**
     * number of html used from cache in this page
     */
    public final AtomicInteger htmlCacheUsedNumber = new AtomicInteger(0);
    /**
     * number of web asset used from cache in this page
     */
    public final AtomicInteger webAssetsCacheUsedNumber = new AtomicInteger(0);
    /**
     * downloaded manifest number used in this page
     */
    public int downloadedManifestCacheNumber;
    /**
     * current manifest version used by this page
     */
    public String manifestVersion;
    /**
     * memory capacity of resource cache
     */
    public long memoryCapacity;
    /**
     * disk capacity of resource cache
     */
    public long diskCapacity;
    /**
     * current memory usage of resource cache
     */
    public long currentMemoryUsage;
    /**
     * current disk usage of resource cache
     */
    public long currentDiskUsage;

    /**
     * Keeps cacheUsedNumber equal to htmlCacheUsedNumber plus webAssetsCacheUsedNumber: each call
     * adds 1 to the total and to exactly one part. The steps are separate atomics, so a concurrent
     * reader can briefly see the total one ahead.
     */
    public void addCacheUsedNumber(boolean isHtml) {
        this.cacheUsedNumber.addAndGet(1);
        if (isHtml) {
            this.htmlCacheUsedNumber.addAndGet(1);
        } else {
            this.webAssetsCacheUsedNumber.addAndGet(1);
        }
    }

    /**
     * Counts every html or asset request. Compared with getCacheUsedNumber it gives the hit ratio:
     * 10 requests with 4 cache hits is 40%.
     */
    public void addRequestNumber() {
        this.requestNumber.addAndGet(1);
    }

    public int getCacheUsedNumber() {
        return cacheUsedNumber.get();
    }

    public long getCurrentDiskUsage() {
        return currentDiskUsage;
    }

    public long getCurrentMemoryUsage() {
        return currentMemoryUsage;
    }

    public long getDiskCapacity() {
        return diskCapacity;
    }

    public int getDownloadedManifestCacheNumber() {
        return downloadedManifestCacheNumber;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public int getHtmlCacheUsedNumber() {
        return htmlCacheUsedNumber.get();
    }

    public String getManifestVersion() {
        return manifestVersion;
    }

    public long getMemoryCapacity() {
        return memoryCapacity;
    }

    public String getRemoteQuickType() {
        return remoteQuickType;
    }

    public int getRequestNumber() {
        return requestNumber.get();
    }

    public int getWebAssetsCacheUsedNumber() {
        return webAssetsCacheUsedNumber.get();
    }

    public void setCurrentDiskUsage(long currentDiskUsage) {
        this.currentDiskUsage = currentDiskUsage;
    }

    public void setCurrentMemoryUsage(long currentMemoryUsage) {
        this.currentMemoryUsage = currentMemoryUsage;
    }

    public void setDiskCapacity(long diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    public void setDownloadedManifestCacheNumber(int downloadedManifestCacheNumber) {
        this.downloadedManifestCacheNumber = downloadedManifestCacheNumber;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setManifestVersion(String manifestVersion) {
        this.manifestVersion = manifestVersion;
    }

    public void setMemoryCapacity(long memoryCapacity) {
        this.memoryCapacity = memoryCapacity;
    }

    public void setRemoteQuickType(String remoteQuickType) {
        this.remoteQuickType = remoteQuickType;
    }

    /**
     * fastjson builds the JSON from the getters. LogFormatUtils then escapes it so it can be
     * carried as a log extra parameter value.
     */
    public String toEscapedString() {
        return LogFormatUtils.encodeLogExtraParamValue(JSON.toJSONString(this));
    }

    @Override
    @NonNull
    public String toString() {
        return "ManifestCachePageRecord{" +
                "enabled=" + enabled +
                ", remoteQuickType='" + remoteQuickType + '\'' +
                ", requestNumber=" + requestNumber +
                ", cacheUsedNumber=" + cacheUsedNumber +
                ", htmlCacheUsedNumber=" + htmlCacheUsedNumber +
                ", webAssetsCacheUsedNumber=" + webAssetsCacheUsedNumber +
                ", downloadedManifestCacheNumber=" + downloadedManifestCacheNumber +
                ", manifestVersion='" + manifestVersion + '\'' +
                ", memoryCapacity=" + memoryCapacity +
                ", diskCapacity=" + diskCapacity +
                ", currentMemoryUsage=" + currentMemoryUsage +
                ", currentDiskUsage=" + currentDiskUsage +
                '}';
    }
}

/*
 * Mutable holder for global manifest preload settings, read by MpManifestPreloadManager in init
 * and again on each config change: the enable switch, the app ids allowed to preload at SDK init,
 * cache removal settings, memory and disk cache sizes in MB, and two flags passed into the
 * resource manager's GlobalConfig.
 */
package com.alibaba.griver.base.manifest;

import androidx.annotation.NonNull;

import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig;

import java.util.List;

public class GlobalManifestPreloadConfig {
    /**
     * Boxed and defaulting to true; callers unbox it through getEnable, so it must not be set to
     * null.
     */
    public Boolean enable = true;
    /**
     * Allow list checked only for the SdkInit fire moment; when it is null or empty, no app
     * preloads at SDK init.
     */
    public List<String> sdkInitMiniprograms;
    /**
     * When non-null, it is handed to ManifestResourceDowngrade after each preload pass.
     */
    public ManifestPreloadConfig.DowngradeConfig removeCacheConfig;
    /**
     * Disk cache size in MB; left at 0 unless set.
     */
    public int cacheDiskSizeMB;
    public int cacheMemorySizeMB;
    /**
     * Passed as the first GlobalConfig argument; off by default.
     */
    public boolean enable304Cache = false;
    /**
     * Passed as the second GlobalConfig argument; on by default.
     */
    public boolean enableLinkPages = true;

    public int getCacheDiskSizeMB() {
        return cacheDiskSizeMB;
    }

    public int getCacheMemorySizeMB() {
        return cacheMemorySizeMB;
    }

    public Boolean getEnable() {
        return enable;
    }

    public ManifestPreloadConfig.DowngradeConfig getRemoveCacheConfig() {
        return removeCacheConfig;
    }

    public List<String> getSdkInitMiniprograms() {
        return sdkInitMiniprograms;
    }

    public boolean isEnable304Cache() {
        return enable304Cache;
    }

    public boolean isEnableLinkPages() {
        return enableLinkPages;
    }

    public void setCacheDiskSizeMB(int cacheDiskSizeMB) {
        this.cacheDiskSizeMB = cacheDiskSizeMB;
    }

    public void setCacheMemorySizeMB(int cacheMemorySizeMB) {
        this.cacheMemorySizeMB = cacheMemorySizeMB;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setEnable304Cache(boolean enable304Cache) {
        this.enable304Cache = enable304Cache;
    }

    public void setEnableLinkPages(boolean enableLinkPages) {
        this.enableLinkPages = enableLinkPages;
    }

    public void setRemoveCacheConfig(ManifestPreloadConfig.DowngradeConfig removeCacheConfig) {
        this.removeCacheConfig = removeCacheConfig;
    }

    public void setSdkInitMiniprograms(List<String> sdkInitMiniprograms) {
        this.sdkInitMiniprograms = sdkInitMiniprograms;
    }

    @Override
    @NonNull
    public String toString() {
        return "GlobalManifestPreloadConfig{" +
                "enable=" + enable +
                ", sdkInitMiniprograms=" + sdkInitMiniprograms +
                ", removeCacheConfig=" + removeCacheConfig +
                ", cacheDiskSizeMB=" + cacheDiskSizeMB +
                ", cacheMemorySizeMB=" + cacheMemorySizeMB +
                ", enable304Cache=" + enable304Cache +
                ", enableLinkPages=" + enableLinkPages +
                '}';
    }
}

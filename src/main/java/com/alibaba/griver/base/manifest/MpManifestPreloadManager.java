/*
 * Manages manifest-based resource preloading and caching for mini-program app ids on top of
 * ResourceManager. init runs once: it reads the global config, sizes and configures
 * ResourceManager, preloads every configured app at SDK init, and listens for config changes that
 * refresh these settings and preload the app ids that changed. Each app id maps to a
 * ManifestResourceHandle that is fetched from, or created and registered with, ResourceManager;
 * its stored config decides whether, when and how late a preload runs. Cache lookups and page
 * records check isFeatureEnable first, and the static globalPreloadConfig and initialized fields
 * are shared by all of these paths.
 */
package com.alibaba.griver.base.manifest;

import android.content.Context;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.ReflectUtils;
import com.alibaba.griver.base.manifest.amcs.ManifestConfig;
import com.alibaba.griver.base.utils.StringUtils;
import com.iap.ac.config.lite.ConfigCenter;
import com.iap.ac.config.lite.listener.sectionconfig.ChangedDetails;
import com.iap.android.container.resource.ResourceManager;
import com.iap.android.container.resource.log.Logger;
import com.iap.android.container.resource.manifest.GlobalConfig;
import com.iap.android.container.resource.manifest.ManifestResourceDowngrade;
import com.iap.android.container.resource.manifest.impl.ManifestResourceCache;
import com.iap.android.container.resource.manifest.impl.ManifestResourceHandle;
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig;
import com.iap.android.container.resource.protocol.IConfigResourceCache;
import com.iap.android.container.resource.protocol.IResourceCache;
import com.iap.android.container.resource.protocol.IResourceHandle;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 小程序Manifest离线包统一管理类
 */
public class MpManifestPreloadManager {
    private static final String TAG = "MpManifestPreloadManager";

    /**
     * Set at the very start of init, before any check can fail, so a disabled or throwing init is
     * never retried; isFeatureEnable also requires it.
     */
    public static volatile boolean initialized;

    /**
     * Computed once when the class loads by checking the class name; it keeps init and
     * isFeatureEnable from touching ResourceManager when that library is absent.
     */
    public static final boolean resourceManagerAvailable = ReflectUtils.classExist("com.iap.android.container.resource.ResourceManager");

    /**
     * Null until init assigns it and replaced on each config change; startPreloadOnSdkInit,
     * preloadOnConfigChange and manifestPreloadByAppId read it without a null check, so they rely
     * on init having run.
     */
    public static GlobalManifestPreloadConfig globalPreloadConfig;

    public static MpManifestPreloadManager INSTANCE = new MpManifestPreloadManager();

    /**
     * cache of enabled appIds
     */
    public final Set<String> enabledAppIds = new HashSet<>();

    /**
     * get preload delay time for manifest fireMoment
     * <p>
     * return 0 if there is no preload delay time configured
     */
    public final long getPreloadDelay(@Nullable ManifestPreloadConfig config, FireMoment fireMoment) {
        // A missing config, map or entry all mean no delay.
        if (config == null) {
            return 0;
        }

        Map<String, Long> fireMomentConfig = config.getFireMomentConfig();
        if (fireMomentConfig == null || fireMomentConfig.isEmpty()) {
            return 0;
        }

        // Looks up the moment by its string value; an entry of 3000 returns 3000, while null, 0 or
        // a negative value return 0.
        Long delay = fireMomentConfig.get(fireMoment.getValue());
        if (delay != null && delay > 0) {
            return delay;
        }
        return 0;
    }

    /**
     * Collect appIds that has changed
     */
    public final Set<String> collectChangedAppIds(ChangedDetails changedDetails) {
        // Returns the union of added and modified keys, so added {a} and modified {a, b} give {a,
        // b}; deleted keys are ignored and a null argument gives an empty set.
        Set<String> maybeAppIdChangedList = new HashSet<>();
        if (changedDetails != null) {
            Set<String> addedKeys = changedDetails.addedKeys;
            if (!addedKeys.isEmpty()) {
                maybeAppIdChangedList.addAll(addedKeys);
            }
            Set<String> modifiedKeys = changedDetails.modifiedKeys;
            if (!modifiedKeys.isEmpty()) {
                maybeAppIdChangedList.addAll(modifiedKeys);
            }
        }
        return maybeAppIdChangedList;
    }

    /**
     * downgrade by config
     */
    public final void removeCacheByConfig() {
        // Runs only when both the global config and its removal config are present.
        if (globalPreloadConfig != null && globalPreloadConfig.getRemoveCacheConfig() != null) {
            ManifestResourceDowngrade.INSTANCE.removeResourceCache(globalPreloadConfig.getRemoveCacheConfig());
        }
    }

    public final void updateCacheCapacity(int memoryCacheCapacityMB, int diskCacheCapacityMB) {
        // Memory is resized before disk, both in MB on the single shared resource cache.
        IConfigResourceCache resourceCache = ResourceManager.getInstance().getResourceCache();
        resourceCache.updateMemoryCacheCapacity(memoryCacheCapacityMB);
        resourceCache.updateDiskCacheCapacity(diskCacheCapacityMB);
    }

    public final void updateHandleConfig(String appId, ManifestPreloadConfig manifestPreloadConfig) {
        // Creates and registers the handle if needed; manifestPreloadByAppId later reads this
        // config through getCurrentConfig.
        ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(appId);
        resourceHandle.updateConfig(manifestPreloadConfig);
    }

    public final void updateAndPreloadByAppId(String appId, ManifestPreloadConfig manifestPreloadConfig,
                                         FireMoment fireMoment) {
        // With a null config the handle is neither created nor updated here.
        if (manifestPreloadConfig == null) {
            GriverLogger.d(TAG, "appId:" + appId + " in fireMoment: " + fireMoment + " config is null, skip updateAndPreloadManifestByAppId");
            return;
        }
        // The config is stored before the preload so the preload sees the new fire moments and
        // delays.
        updateHandleConfig(appId, manifestPreloadConfig);
        manifestPreloadByAppId(appId, fireMoment);
    }

    public final void preloadOnConfigChange(Collection<String> maybeAppIdChangedList) {
        // Uses the global config that the change listener reloads just before calling this method.
        if (!globalPreloadConfig.getEnable()) {
            GriverLogger.d(TAG, "manifestPreloadByAppId disable, skip");
            return;
        }

        if (maybeAppIdChangedList == null) {
            GriverLogger.d(TAG, "maybeAppIdChangedList is null, skip");
            return;
        }

        // load manifest by configs with isAppId
        for (String key : maybeAppIdChangedList) {
            // Keys that StringUtils.isAppId rejects are skipped and never reach a handle.
            boolean isAppId = StringUtils.isAppId(key);
            if (!isAppId) {
                GriverLogger.d(TAG, "maybeAppIdChangedList key: " + key + " isn't appId, skip");
                continue;
            }
            updateAndPreloadByAppId(key, ManifestConfig.INSTANCE.getMpConfigByAppId(key), FireMoment.OnConfigChange);
        }
        // Cache removal runs once per change event, after all preloads have been scheduled.
        removeCacheByConfig();
    }

    /**
     * Synchronized because enabledAppIds is a plain HashSet; it is filled from the app config keys
     * only while empty, so a filled set is reused as is on later calls.
     */
    public final synchronized boolean isAppIdPreloadable(String appId) {
        boolean isEnable = isFeatureEnable();
        if (!isEnable) {
            return false;
        }

        if (enabledAppIds.isEmpty()) {
            enabledAppIds.addAll(ManifestConfig.INSTANCE.getAllMpConfig().keySet());
        }
        return enabledAppIds.contains(appId);
    }

    public boolean canUseCache(String appId, String url) {
        // Besides the feature check, this requires the handle's own config to exist and be
        // enabled, and the app id to be in enabledAppIds; a missing handle is created as a side
        // effect.
        boolean isEnable = isFeatureEnable();
        if (!isEnable) {
            return false;
        }

        ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(appId);
        ManifestPreloadConfig manifestPreloadConfig = resourceHandle.getCurrentConfig();
        return manifestPreloadConfig != null && manifestPreloadConfig.getEnable() && isAppIdPreloadable(appId);
    }

    public final boolean containsFireMoment(Map<String, Long> fireMomentConfig, FireMoment fireMoment) {
        // The key only needs to exist, so an entry with delay 0 still counts as configured.
        return fireMomentConfig != null && !fireMomentConfig.isEmpty()
                && fireMomentConfig.containsKey(fireMoment.getValue());
    }

    @NonNull
    public synchronized ManifestCachePageRecord getOrCreateCacheRecord(Page page) {
        // When the page is null or getData returns null, a fresh record is returned without being
        // stored on the page.
        ManifestCachePageRecord cachePageRecord = null;
        if (page != null) {
            cachePageRecord = page.getData(ManifestCachePageRecord.class, true);
        }
        if (null == cachePageRecord) {
            cachePageRecord = new ManifestCachePageRecord();
        }
        return cachePageRecord;
    }

    /**
     * assemble cache record to json string
     */
    @Nullable
    public synchronized String assembleCacheRecord(String url, Page page) {
        // Returns null when the page, its app or its app id is missing.
        if (null == page) {
            return null;
        }
        App appInfo = page.getApp();
        if (appInfo == null) {
            return null;
        }
        String appId = appInfo.getAppId();
        if (appId == null) {
            return null;
        }

        ManifestCachePageRecord cachePageRecord = getOrCreateCacheRecord(page);
        // Records whether cache use is allowed at the time the record is assembled.
        cachePageRecord.setEnabled(canUseCache(appId, url));
        ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(appId);
        cachePageRecord.setRemoteQuickType(resourceHandle.getRemoteQuickType().getValue());
        cachePageRecord.setDownloadedManifestCacheNumber(resourceHandle.getManifestDownloadedCount());
        IResourceCache resourceCache = ResourceManager.getInstance().getResourceCache();
        // Version, capacity and usage are filled in only for a ManifestResourceCache; otherwise
        // those fields keep their earlier values.
        if (resourceCache instanceof ManifestResourceCache) {
            ManifestResourceCache manifestResourceCache = (ManifestResourceCache) resourceCache;
            cachePageRecord.setManifestVersion(manifestResourceCache.getManifestVersionByUrl(url));
            cachePageRecord.setMemoryCapacity(manifestResourceCache.getMemoryCapacity());
            cachePageRecord.setDiskCapacity(manifestResourceCache.getDiskCapacity());
            cachePageRecord.setCurrentMemoryUsage(manifestResourceCache.getCurrentMemoryUsage());
            cachePageRecord.setCurrentDiskUsage(manifestResourceCache.getCurrentDiskUsage());
        }
        GriverLogger.d(TAG, "assembleCacheRecord: " + cachePageRecord);
        // The record is serialized to JSON and then escaped by LogFormatUtils for use as a log
        // parameter value.
        return cachePageRecord.toEscapedString();
    }

    @NonNull
    public final synchronized ManifestResourceHandle getOrCreateResourceHandle(String appId) {
        // Synchronized so that two callers of this method cannot both create and register a handle
        // for the same app id.
        IResourceHandle resourceHandle = ResourceManager.getInstance().getHandle(appId);
        if (null == resourceHandle) {
            resourceHandle = new ManifestResourceHandle(appId);
            Map<String, IResourceHandle> handleMap = new HashMap<>();
            handleMap.put(appId, resourceHandle);
            // ResourceManager takes handles as a map, so a single-entry map registers just this
            // one.
            ResourceManager.getInstance().addResourceHandles(handleMap);
        }
        // Any handle already registered for the app id must be a ManifestResourceHandle, or this
        // cast throws.
        return (ManifestResourceHandle) resourceHandle;
    }

    /**
     * start preload on SDK init, by the AppContainer configuration, allowListInSdkInit is not empty
     */
    public final void startPreloadOnSdkInit() {
        if (!globalPreloadConfig.getEnable()) {
            GriverLogger.d(TAG, "manifestPreloadByAppId disable, skip startManifestPreloadOnSdkInit");
            return;
        }

        // Every configured app gets its config stored and a SdkInit preload attempt;
        // manifestPreloadByAppId then applies the fire moment check and the allow list.
        Map<String, ManifestPreloadConfig> configs = ManifestConfig.INSTANCE.getAllMpConfig();

        for (Map.Entry<String, ManifestPreloadConfig> entry : configs.entrySet()) {
            String key = entry.getKey();
            // preload by config if this has FireMoment.SdkInit
            updateAndPreloadByAppId(key, entry.getValue(), FireMoment.SdkInit);
            // add stat observer to resource handle
            ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(key);
            // The observer is added for each configured app id, including those whose preload was
            // skipped.
            resourceHandle.registerObserver(new ManifestResourceLoadObserver(key));
        }
        removeCacheByConfig();
    }

    /**
     * get resource from the app's resource handle
     */
    @Nullable
    public WebResourceResponse getResourceCache(String appId, String url) {
        // Returns null when the feature is off; otherwise the handle's result, which may itself be
        // null.
        if (isFeatureEnable()) {
            ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(appId);
            return resourceHandle.getResource(url);
        }
        return null;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // Marked first, so even an early return or exception below leaves init as done.
        initialized = true;
        try {
            globalPreloadConfig = ManifestConfig.INSTANCE.getGlobalPreloadConfig();
            if (!globalPreloadConfig.getEnable()) {
                GriverLogger.d(TAG, "manifestPreloadByAppId disable, skip init");
                return;
            } else {
                GriverLogger.d(TAG, "globalManifestPreloadConfig : " + globalPreloadConfig);
            }

            // ResourceManager may not be in the sdk's package
            if (!resourceManagerAvailable) {
                GriverLogger.d(TAG, "com.iap.android.container.resource.ResourceManager not exist, skip init");
                return;
            }

            // The proxy is set before ResourceManager init, so logging from that call already goes
            // to GriverLogger.
            Logger.INSTANCE.setLoggerProxy(new LoggerImpl());
            // Memory and disk cache sizes come from the global config in MB.
            ResourceManager.Companion.init(context, null, null, globalPreloadConfig.getCacheMemorySizeMB(), globalPreloadConfig.getCacheDiskSizeMB(), null);
            ResourceManager.getInstance().updateConfig(
                    new GlobalConfig(globalPreloadConfig.isEnable304Cache(), globalPreloadConfig.isEnableLinkPages())
            );

            // Runs after ResourceManager is set up, because preloading registers handles with it.
            startPreloadOnSdkInit();

            // Each change to this section reloads the global config, resizes the cache, pushes a
            // new GlobalConfig and then preloads the changed app ids with OnConfigChange, in that
            // order.
            ConfigCenter.getInstance("PelnevanAppContainer").addSectionConfigListener("ManifestConfig",
                    (String sectionName, JSONObject jsonObject, ChangedDetails changedDetails) -> {
                        GriverLogger.d(TAG, "amcs config changed, sectionName: " + sectionName + ", " +
                                "jsonObject: " + jsonObject + ", " +
                                "changedDetails.addedKeys: " + changedDetails.addedKeys + ", " +
                                "changedDetails.deletedKeys: " + changedDetails.deletedKeys + ", " +
                                "changedDetails.modifiedKeys: " + changedDetails.modifiedKeys
                        );
                        globalPreloadConfig = ManifestConfig.INSTANCE.getGlobalPreloadConfig();
                        updateCacheCapacity(globalPreloadConfig.getCacheMemorySizeMB(), globalPreloadConfig.getCacheDiskSizeMB());
                        ResourceManager.getInstance().updateConfig(
                                new GlobalConfig(globalPreloadConfig.isEnable304Cache(), globalPreloadConfig.isEnableLinkPages())
                        );
                        preloadOnConfigChange(collectChangedAppIds(changedDetails));
                    });
        } catch (Throwable throwable) {
            // Any failure is logged and swallowed, and initialized stays true.
            GriverLogger.e(TAG, "init manifest preload error", throwable);
        }
    }

    public boolean isFeatureEnable() {
        // Reads the config from ManifestConfig on each call rather than the cached field, so it
        // reflects the latest value.
        return resourceManagerAvailable && initialized && ManifestConfig.INSTANCE.getGlobalPreloadConfig().getEnable();
    }

    /**
     * Preload is skipped when the handle has no config, when the fire moment has no entry in that
     * config, or, at SdkInit, when the app id is not in the allow list.
     */
    public void manifestPreloadByAppId(String appId, FireMoment fireMoment) {
        GriverLogger.d(TAG, "start manifestPreloadByAppId appId: " + appId + ", fireMoment: " + fireMoment);
        ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(appId);
        ManifestPreloadConfig manifestPreloadConfig = resourceHandle.getCurrentConfig();
        if (manifestPreloadConfig == null) {
            GriverLogger.d(TAG, "appId:" + appId + " currentConfig is null, skip manifestPreloadByAppId");
            return;
        }

        Map<String, Long> fireMomentConfig = manifestPreloadConfig.getFireMomentConfig();
        if (!containsFireMoment(fireMomentConfig, fireMoment)) {
            GriverLogger.d(TAG, "appId:" + appId + " fileMoment: " + fireMoment + " is not in fireMomentConfig: " + fireMomentConfig + ", skip manifestPreloadByAppId");
            return;
        }

        if (fireMoment == FireMoment.SdkInit) {
            List<String> allowedAppIds = globalPreloadConfig.getSdkInitMiniprograms();
            // A null or empty allow list blocks every SdkInit preload, not just some of them.
            if (allowedAppIds == null || allowedAppIds.isEmpty()) {
                GriverLogger.d(TAG, "manifestPreloadByAppId skipped, allowedAppIdListInSdkInit is empty");
                return;
            }
            if (!allowedAppIds.contains(appId)) {
                GriverLogger.w(TAG, "manifestPreloadByAppId skipped, appId: " + appId + " is not in list: " + allowedAppIds);
                return;
            }
        }

        // The handle's preload is posted to the main thread after the configured delay, or with no
        // delay when getPreloadDelay returns 0.
        ExecutorUtils.runOnMain(
                () -> resourceHandle.manifestPreload(),
                getPreloadDelay(manifestPreloadConfig, fireMoment)
        );
    }

    /**
     * manifestPreload by appId with linkPage
     */
    public void preloadWithLinkPages(String appId, String linkPages) {
        // Unlike the cache lookups, this path does no feature check before delegating to the
        // handle.
        ManifestResourceHandle resourceHandle = getOrCreateResourceHandle(appId);
        resourceHandle.preloadWithLinkPages(linkPages);
    }
}

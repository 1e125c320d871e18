/*
 * Serves cached web resources to a WebView and fills that cache from manifest files. Page URLs
 * from the current ManifestPreloadConfig, or from the linkPages of manifests parsed earlier, are
 * turned into manifest URLs. Each manifest is downloaded, optionally revalidated with HTTP 304,
 * parsed into ManifestConfig2 and kept in manifestConfigs. Its sync and async resource lists are
 * then filtered by the downgrade config and saved into the shared resource cache under the
 * manifest version, which getResource reads back after applying the ignore rules in currentConfig.
 * App foreground and background events re-run the preload, and progress reaches registered
 * observers and the download state manager for this instanceTag.
 */
package com.iap.android.container.resource.manifest.impl

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebResourceResponse

import androidx.lifecycle.Lifecycle

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.d.GlobalConfigManager
import com.iap.android.container.resource.d.LifecycleHelper
import com.iap.android.container.resource.e.ManifestConfig2
import com.iap.android.container.resource.util.FileUtil
import com.iap.android.container.resource.f.ResourceTypeResolver
import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.IManifestResourceObserver
import com.iap.android.container.resource.manifest.ManifestResourceDowngrade
import com.iap.android.container.resource.manifest.model.BuildInFireMoment
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig
import com.iap.android.container.resource.manifest.model.RemoteQuickType
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.protocol.IResourceDownLoaderCallback
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.protocol.IResourceHandle
import com.iap.android.container.resource.utils.ResourceType

import java.io.ByteArrayInputStream
import java.net.URL

class ManifestResourceHandle: IResourceHandle{
    /**
     * Resolved from the ResourceManager singleton on first access rather than at construction, so
     * that singleton only has to be ready before the first cache use.
     */
    private val resourceCacheProvider = lazy { ResourceManager.getInstance().resourceCache }
    private val resourceCache2: IResourceCache
        get() = resourceCacheProvider.value

    private val resourceDownloaderProvider = lazy { ResourceManager.getInstance().resourceDownloader }
    private val resourceDownloader: IResourceDownloader
        get() = resourceDownloaderProvider.value

    private var instanceTag: String? = null
    /**
     * Evaluated on first use, so it picks up the instanceTag assigned by the secondary
     * constructor, provided nothing logs during construction. Once built, the tag does not follow
     * later changes to instanceTag.
     */
    private val logTagProvider = lazy { "ManifestResourceHandle[${instanceTag ?: ""}]" }
    private val logTag: String
        get() = logTagProvider.value

    /**
     * Notified from the manifest, sync and async download callbacks and from URL conversion
     * errors. Entries are added by registerObserver, which accepts duplicates, so an observer
     * added twice is notified twice.
     */
    var observers: MutableList<IManifestResourceObserver> = mutableListOf()

    /**
     * Read on every cache lookup and every preload. When it is null, getResource applies no ignore
     * rules, manifestPreload() does nothing and enabledInManifestPreloadConfig allows every URL.
     */
    var currentConfig: ManifestPreloadConfig? = null
        private set

    private var preloadUrls: List<String>? = null

    override fun preload() {
        // nothing
    }

    override fun getResource(url: String?): WebResourceResponse? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // The URL is rewritten to the same key that the download paths used when saving. Manifest
        // and main-document URLs lose their query and fragment, so "page.html?v=2#top" is looked
        // up as "page.html". Web-asset URLs keep their full text, both for the ignore-list check
        // and for the cache key.
        val resourceType = ResourceTypeResolver.resolveType(url)
        var noneRegularUrl:String = url
        when(resourceType) {
            ResourceType.MANIFEST -> {
                // manifest 去除query后的key
                noneRegularUrl = url.acquireUrlWithoutQuery()
            }
            ResourceType.MAIN_DOC -> {
                // mainDoc
                noneRegularUrl = url.acquireUrlWithoutQuery()
                if (currentConfig?.ignoreAllMainDocConfig() == true) {
                    Logger.d(logTag, "all mainDoc cache ignored by config, mainDocUrl: $noneRegularUrl", )
                    return null
                }

                if (currentConfig?.allIgnoreCacheURLs?.contains(noneRegularUrl) == true) {
                    Logger.d(logTag, "current mainDoc cache ignored by config, mainDocUrl: $noneRegularUrl", )
                    return null
                }
            }
            ResourceType.WEB_ASSETS -> {
                // webAssets
                if (currentConfig?.ignoreAllWebAssetsConfig() == true) {
                    Logger.d(logTag, "ignore all webAssets cache ignored by config, webAssets: $noneRegularUrl", )
                    return null
                }

                if (currentConfig?.allIgnoreCacheURLs?.contains(noneRegularUrl) == true) {
                    Logger.d(logTag, "ignore current webAssets cache ignored by config, webAssets: $noneRegularUrl", )
                    return null
                }
            }
            else -> {
                // Unknown types still fall through to the cache lookup with the unmodified URL;
                // only a warning is logged.
                Logger.w(
                    logTag,
                    "unexpected resource type: $resourceType, resource url $noneRegularUrl, no op"
                )
            }
        }
        return resourceCache2.getResource(noneRegularUrl, ResourceTypeResolver.isManifest(noneRegularUrl))
    }

    /**
     * No primary constructor exists, so all property initializers, including skipForegroundEvent
     * and manifestConfigs, run before this body registers the listener. The listener holds this
     * instance and calls back on each lifecycle event.
     */
    constructor() {
        // 这里监听了应用生命周期
        LifecycleHelper.addListener { state ->
            when(state) {
                // App 在前台
                Lifecycle.Event.ON_START -> {
                    // The first ON_START seen after registration is ignored. The flag is cleared
                    // only here, so an ON_STOP that arrives first is still handled, and the next
                    // ON_START is the first one acted on.
                    if (skipForegroundEvent) {
                        // 第一次前台跳过
                        skipForegroundEvent = false
                        return@addListener
                    }
                    Logger.d(logTag, "AppLifecycle, App is in the foreground")
                    if (currentConfig == null) {
                        Logger.w(logTag, "currentConfig is null, skip")
                        return@addListener
                    }
                    // 处理应用在前台
                    preloadOnFireMoment(BuildInFireMoment.AppInActive)
                }

                Lifecycle.Event.ON_STOP -> {
                    Logger.d(logTag, "AppLifecycle, App is in the background")
                    if (currentConfig == null) {
                        Logger.w(logTag, "currentConfig is null, skip")
                        return@addListener
                    }
                    // 处理应用在后台
                    preloadOnFireMoment(BuildInFireMoment.AppInBackground)
                }

                else -> {

                }
            }
        }
    }

    constructor(instanceTag: String) : this() {
        this.instanceTag = instanceTag
    }

    /**
     * Declared after the constructors but still set to true before the listener is added, because
     * property initializers run ahead of a secondary constructor's body when there is no primary
     * constructor.
     */
    private var skipForegroundEvent = true

    /**
     * 配置中包含该触发时机时预加载，配置了延迟则延迟执行
     */
    private fun preloadOnFireMoment(fireMoment: BuildInFireMoment) {
        // A missing config counts as "not configured", so nothing is scheduled.
        if (	currentConfig?.isFireMomentInConfig(fireMoment) != true) {
            return
        }

        // With a positive delay, the work is posted to the calling thread's Looper, or the main
        // Looper if the thread has none. The no-argument manifestPreload re-reads currentConfig
        // when it runs, so a config replaced during the delay is the one used.
        val delayMs = currentConfig?.delayMs(fireMoment)
        if (delayMs != null && delayMs > 0) {
            (Looper.myLooper() ?: Looper.getMainLooper()).let {
                Handler(it).postDelayed({
                    manifestPreload()
                }, delayMs)
            }
        } else {
            manifestPreload()
        }
    }

    /**
     * Counts distinct manifest URLs whose body parsed successfully. Entries are only ever added,
     * so re-downloading the same manifest does not raise the count.
     */
    val manifestDownloadedCount: Int
        get() = manifestConfigs.keys.size

    /**
     * Installs the config first, because the no-argument overload reads everything from
     * currentConfig.
     */
    fun manifestPreload(config: ManifestPreloadConfig) {
        Logger.d(logTag, "manifestPreload start, config: $config")
        updateConfig(config)
        manifestPreload()
    }

    /**
     * 按当前配置预加载
     */
    fun manifestPreload() {
        // The checks run in this order: config present, enabled, not every cache type ignored, and
        // no download in flight for this instanceTag. Only then are the configured page URLs
        // converted to manifest URLs and fetched.
        Logger.d(logTag, "currentConfig: $currentConfig")
        if (currentConfig == null) {
            Logger.d(logTag, "currentConfig is null, skip all process")
            return
        }

        if (currentConfig?.enable != true) {
            Logger.d(logTag, "enable is false, skip all process")
            return
        }

        // When both main documents and web assets are ignored, nothing downloaded could ever be
        // served, so the download is skipped.
        if (currentConfig!!.ignoreAllMainDocConfig() && currentConfig!!.ignoreAllWebAssetsConfig()) {
            return
        }

        val downloadStateManager = ResourceDownloadStateManager.getInstance(instanceTag)
        // This check guards only the config-driven entry point. The public list overload and
        // preloadWithLinkPages go straight to doManifestPreload without it.
        if (downloadStateManager.isAnyResourceDownloading()) {
            Logger.w(logTag, "downloading, skip current preload, urls: ${currentConfig?.manifestURLs}")
            return
        }
        doManifestPreload(
           currentConfig?.manifestURLs ?: emptyList(), true
        )
    }

    fun registerObserver(observer: IManifestResourceObserver?) {
        observer?.let {
            observers.add(observer)
        }
    }

    fun unRegisterObserver(observer: IManifestResourceObserver?) {
        // MutableList.remove drops only the first matching entry, so an observer registered twice
        // stays registered once.
        observer?.let {
            observers.remove(observer)
        }
    }

    /**
     * Checks run in order: no config allows everything; a disabled config rejects everything; an
     * empty URL is rejected. Next, a page URL without its query is compared with each configured
     * manifest URL stripped the same way, so "a.html?x=1" matches a configured "a.html?y=2".
     * Finally, if the global linkPages switch is on, the URL may match a linkPages entry of any
     * parsed manifest.
     */
    fun enabledInManifestPreloadConfig(url: String?): Boolean {
        // 如果现在没配置，那就都支持
        if (currentConfig == null) {
            return true
        }

        if (currentConfig?.enable != true) {
            return false
        }

        if (url.isNullOrEmpty()) {
            return false
        }

        val pageUrlNoQuery = url.acquireUrlWithoutQuery()
        val manifestUrlsNoQuery =
            currentConfig?.manifestURLs?.map {
                it.acquireUrlWithoutQuery()
            }
        if (manifestUrlsNoQuery?.contains(pageUrlNoQuery) == true) {
            return true
        }

        val globalEnableLinkPagesConfig =
            GlobalConfigManager.globalConfig.enableLinkPages
        Logger.d(logTag, "global config enableLinkPages: $globalEnableLinkPagesConfig")
        if (globalEnableLinkPagesConfig == true) {
            // linkPages entries are compared as stored, without query stripping, against the
            // stripped page URL.
            val contains =
                this.manifestConfigs.values.mapNotNull {
                    it.linkPages
                }.flatten().contains(pageUrlNoQuery)

            if (contains) {
                return true
            }
        }

        return false
    }

    /**
     *  同步资源列表中，最后一个若是主文档且缓存中已存在相同版本，则剔除
     */
    private fun filterMainDocumentDuplicates(
        syncUrls: List<String>?,
        version: String?
    ): List<String>? {
        // Only the last list entry is treated as the main document. Every entry equal to it is
        // dropped when it is a main-document type and the cache already holds it for the same
        // version. A null version is checked as an empty key.
        var removedDuplicates = syncUrls
        val mainDocument = removedDuplicates?.lastOrNull()

        removedDuplicates = removedDuplicates?.filter {
            !(mainDocument == it
                    && ResourceManager.getInstance().resourceCache.isMainDocumentType(it)
                    && resourceCache2.isMainDocumentExistSame(version ?: "", it))
        }
        return removedDuplicates
    }

    /**
     *  下载 manifest 文件并解析，再下载其中的同步、异步资源
     */
    private fun doManifestPreload(urls: List<String>?, needSuffix: Boolean) {
        // When needSuffix is true, page URLs become manifest URLs and invalid ones are dropped.
        // Each remaining URL is marked as downloading before the request, and the mark is cleared
        // on success or failure of that URL.
        Logger.d(
            logTag,
            "doManifestPreload urls: ${urls}"
        )
        var list = urls
        if (needSuffix) {
            // 给url 后面加后缀
            list = toManifestUrls(urls)
        }
        if (!list.isNullOrEmpty()) {
            list.forEach {
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(it, true)
            }

            resourceDownloader.downLoadResourceFiles(list, object : IResourceDownLoaderCallback {
                // Manifests are never served from cache at this stage; each one is always
                // requested.
                override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                    return false
                }

                override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {

                    ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, false)

                    // A missing body ends this manifest with FAIL and skips parsing. No sync or
                    // async resources are fetched for it.
                    if (httpResponse.data == null) {
                        observers.forEach {
                            it.onEachLoadComplete(url, ResourceTypeResolver.resolveType(url), IManifestResourceObserver.CompleteType.FAIL)
                        }
                        return
                    }

                    // With 304 caching on, a 200 response stores the manifest itself, with no
                    // cacheControl and no version key. A 304 rebuilds the body from the cached
                    // copy and copies the new validators into it. Any other status, or 304 caching
                    // off, goes straight to parsing without caching the manifest here.
                    if (GlobalConfigManager.globalConfig.enable304Cache == true) {

                        if (httpResponse.statusCode == 200) {
                            assembleAndCacheResponse(url, httpResponse, null, null)

                            observers.forEach {
                                it.onEachLoadComplete(url, ResourceTypeResolver.resolveType(url), IManifestResourceObserver.CompleteType.REMOTE_HTTP_200)
                            }
                        } else if (httpResponse.statusCode == 304) {
                            // getResource classifies this as a manifest URL, so it hits the same
                            // key under which the 200 branch saved it.
                            val emptyResourceCache = getResource(url)

                            // The cached bytes also become httpResponse.data, so the parse below
                            // reads the cached manifest when the server returned no body.
                            val readBytes =
                                FileUtil.readBytes(emptyResourceCache?.data, true).apply {
                                    httpResponse.data = this
                                }

                            // 写入304 httpResponse headers 替换缓存中的内容
                            httpResponse.headers?.keys?.forEach { key ->
                                emptyResourceCache?.let {
                                    // 将 header key 转小写判断
                                    if (key.equals("Last-Modified", ignoreCase = true)) {
                                        // Keys are stored in lowercase to match the lowercased
                                        // headers written by assembleAndCacheResponse, whichever
                                        // case the server used.
                                        it.responseHeaders.put(
                                            "Last-Modified".lowercase(),
                                            httpResponse.headers?.get(key).orEmpty()
                                        )
                                    }

                                    if (key.equals("ETag", ignoreCase = true)) {
                                        it.responseHeaders.put("ETag".lowercase(), httpResponse.headers?.get(key).orEmpty())
                                    }
                                }
                            }

                            // Reading the bytes used up the cached stream, so a fresh stream over
                            // the same bytes is set before saving again.
                            emptyResourceCache?.data = ByteArrayInputStream(readBytes)
                            resourceCache2.saveResource(url, emptyResourceCache)

                            observers.forEach {
                                it.onEachLoadComplete(url, ResourceTypeResolver.resolveType(url), IManifestResourceObserver.CompleteType.REMOTE_HTTP_304)
                            }
                        }

                    }

                    // Reached after both 304-cache branches and when caching is off, so a manifest
                    // is parsed on 200 and on 304 alike.
                    val data = httpResponse.data!!
                    val safeRowStr = String(data, Charsets.UTF_8)

                    // 解析到了 ManifestConfig
                    val manifestConfig = ManifestConfig2.parse(
                        safeRowStr
                    )

                    if (manifestConfig == null) {
                        Logger.e(logTag, "manifestConfig is null, the row string = $safeRowStr")
                        observers.forEach {
                            it.onLoadError(url, "parse manifestConfig error, url = ${url}")
                            it.onEachLoadComplete(url, ResourceTypeResolver.resolveType(url), IManifestResourceObserver.CompleteType.FAIL)
                        }
                        return
                    }

                    // Keyed by the suffixed manifest URL; preloadWithLinkPages later searches
                    // these keys by substring. The manifest version becomes the save key for every
                    // resource listed in it.
                    manifestConfigs[url] = manifestConfig
                    val version = manifestConfig.version

                    // 准备需要下载的资源
                    val manifestOfflineResources = manifestConfig.offlineResources
                    val cacheControl = manifestOfflineResources?.cacheControl

                    // Four filters are applied in sequence. A URL is dropped if it is in the HTML
                    // disable list or the web-assets disable list. It is also dropped if it is a
                    // main document while all HTML is disabled, or a web asset while all web
                    // assets are disabled. A null removeCacheConfig keeps every URL.
                    val syncUrls = manifestOfflineResources?.syncUrls?.filter {
                        // Removecache, 对指定站点部分文件，或mainDocument，webAsset降级不使用离线包，使用CDN源站内容
                        !(ManifestResourceDowngrade.removeCacheConfig?.htmlConfig?.disableURLs?.contains(
                            it
                        ) ?: false)
                    }?.filter {
                        !(ManifestResourceDowngrade.removeCacheConfig?.webAssetsConfig?.disableURLs?.contains(
                            it
                        ) ?: false)
                    }?.filter {
                        (ManifestResourceDowngrade.removeCacheConfig?.htmlConfig?.disableAll != true) || !ResourceManager.getInstance().resourceCache.isMainDocumentType(
                            it
                        )
                    }?.filter {
                        (ManifestResourceDowngrade.removeCacheConfig?.webAssetsConfig?.disableAll != true) || !ResourceTypeResolver.isWebAssets(
                            it
                        )
                    }

                    filterMainDocumentDuplicates(syncUrls, version)

                    // The async list gets the same four downgrade filters as the sync list.
                    val asyncUrls = manifestOfflineResources?.asyncUrls?.filter {
                        // Removecache, 对指定站点部分文件，或mainDocument，webAsset降级不使用离线包，使用CDN源站内容
                        !(ManifestResourceDowngrade.removeCacheConfig?.htmlConfig?.disableURLs?.contains(
                            it
                        ) ?: false)
                    }?.filter {
                        !(ManifestResourceDowngrade.removeCacheConfig?.webAssetsConfig?.disableURLs?.contains(
                            it
                        ) ?: false)
                    }?.filter {
                        (ManifestResourceDowngrade.removeCacheConfig?.htmlConfig?.disableAll != true) || !ResourceManager.getInstance().resourceCache.isMainDocumentType(
                            it
                        )
                    }?.filter {
                        (ManifestResourceDowngrade.removeCacheConfig?.webAssetsConfig?.disableAll != true) || !ResourceTypeResolver.isWebAssets(
                            it
                        )
                    }

                    Logger.d(logTag,"actually need download sync resource urls= $syncUrls")
                    Logger.d(logTag,"actually need download async resource urls= $asyncUrls")

                    // 同步下载
                    if (syncUrls != null) {
                        // Sync and async batches are both started from this callback, one after
                        // the other, each with its own state flag keyed by the manifest URL.
                        downloadSyncResources(url, syncUrls, cacheControl, version)
                    }

                    // 异步下载
                    if (asyncUrls != null) {
                        downloadAsyncResources(url, asyncUrls, cacheControl, version)
                    }
                }

                override fun onSingleResourceFail(url: String) {
                    ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, false)
                    observers.forEach {
                        it.onLoadError(url, "download manifest file error, url = $url")
                        it.onEachLoadComplete(url, ResourceTypeResolver.resolveType(url), IManifestResourceObserver.CompleteType.FAIL)
                    }
                }

                override fun onFinish() {

                }

                // Runs only when 304 caching is on. It adds conditional headers only if a cached
                // copy exists with status 200 and a body. A cached "last-modified" becomes
                // If-Modified-Since and a cached "etag" becomes If-None-Match, matched
                // case-insensitively.
                override fun beforeSingleResourceRequestSend(url: String, headers: MutableMap<String, String>) {

                    if (GlobalConfigManager.globalConfig.enable304Cache != true) {
                        // 如果没有开 304 缓存，则不需要在下载时，组装头部
                        Logger.d(logTag, "304 cache is not enabled, skip assemble 304 request header")
                        return
                    }

                    // 组装 http 头，以便 HTTP304 缓存
                    val resourceCache = getResource(url)

                    if (resourceCache?.statusCode == 200 && resourceCache.data != null) {
                        resourceCache.responseHeaders.forEach { (key, _) ->
                            if (key.equals("Last-Modified", ignoreCase = true)) {
                                headers["If-Modified-Since"] = resourceCache.responseHeaders[key] ?: ""
                            }

                            if (key.equals("ETag", ignoreCase = true)) {
                                headers["If-None-Match"] = resourceCache.responseHeaders[key] ?: ""
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * 同步下载资源
     */
    private fun downloadSyncResources(
        manifestUrl: String,
        list: List<String>,
        cacheControl: String?,
        saveKey: String?
    ) {
        // An empty list returns before the state is set, so observers get neither onLoadStart nor
        // onLoadFinish for this manifest.
        if (list.isEmpty()) {
            Logger.d(logTag, "sync resources is empty, skip")
            return
        }

        ResourceDownloadStateManager.getInstance(instanceTag).updateState(manifestUrl, isSyncDownloading = true)
        observers.forEach {
            it.onLoadStart(manifestUrl)
        }

        resourceDownloader.downLoadResourceFiles(list, object : IResourceDownLoaderCallback {
            // Returning true skips the download. A main document whose cached version differs from
            // saveKey is always fetched. Any other URL, including a main document with an
            // unchanged version, is skipped only when a cached entry already exists.
            override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                val isMainDocument = ResourceManager.getInstance().resourceCache.isMainDocumentType(url)
                if (isMainDocument && !resourceCache2.isMainDocumentExistSame(saveKey ?: "", url)) {
                    // 主文档为同步资源,但是版本有变化，允许下载
                    Logger.d(logTag, "sync resource is main document, still download, url=$url")
                    return false
                }

                val existedResource = resourceCache2.getResource(url)
                val existed = existedResource != null

                if (existed) {
                    Logger.d(logTag, "sync resource existed, don't download, url=$url")
                }
                return existed
            }


            override fun onSingleResourceFail(url: String) {
                Logger.d(logTag, "sync resource download failed, url=$url")
            }

            override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                Logger.d(logTag, "sync download resource success, url=$url")

                // Errors from building the response are logged and not rethrown, so the remaining
                // URLs in the batch still proceed.
                try {
                    assembleAndCacheResponse(url, httpResponse, cacheControl, saveKey)
                } catch (e: Exception) {
                    Logger.e(logTag, "assembleAndCacheResponse error, url = ${url}", e)
                }
            }

            override fun beforeSingleResourceRequestSend(url: String, headers: MutableMap<String, String>) {
                // nothing
            }

            override fun onFinish() {
                // The state is cleared before observers hear onLoadFinish, so an observer that
                // starts a new config-driven preload from there is not blocked by this batch.
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(manifestUrl, isSyncDownloading = false)

                resourceCache2.syncSharedPreferenceCurrentResourceUrls()

                observers.forEach {
                    it.onLoadFinish(manifestUrl)
                }
            }

        })
    }

    /**
     * 给url 后面加后缀
     */
    private fun toManifestUrls(list: List<String>?): List<String>? {
        // A null or empty input gives null, which doManifestPreload treats as nothing to fetch.
        // Empty entries and URLs that java.net.URL rejects are dropped; the rejected ones are also
        // reported to observers.
        return if (list.isNullOrEmpty()) {
            null
        } else {
            list.mapNotNull {
                if (TextUtils.isEmpty(it)) {
                    null
                } else {
                    val urlWithoutQuery = it.acquireUrlWithoutQuery()
                    val lastStr = try {
                        val urlEndStr =
                            URL(urlWithoutQuery).path.run {
                                substring(lastIndexOf("/") + 1)
                            }
                        urlEndStr
                    } catch (e: Exception) {
                        Logger.e(logTag,"h5 Url is not valid, url= $it", e)
                        observers.forEach { observers ->
                            observers.onLoadError(it, "h5 Url is not valid, url = $it")
                        }
                        return@mapNotNull null
                    }

                    // 如果被.分开了，
                    val url = if (lastStr.contains(".")) {
                        // 最后一段是文件名，如 index.html -> index.html.manifest.json
                        urlWithoutQuery + ".manifest.json"
                    } else {
                        // 最后一段是目录，追加 /manifest.json
                        urlWithoutQuery + "/manifest.json"
                    }

                    url
                }
            }.toList()
        }
    }

    /**
     * 异步下载资源
     */
    private fun downloadAsyncResources(
        manifestUrl: String,
        list: List<String>,
        cacheControl: String?,
        saveKey: String?
    ) {
        if (list.isEmpty()) {
            Logger.d(logTag, "async resources is empty, skip")
            return
        }

        // Unlike the sync batch, the async batch does not call onLoadStart or onLoadFinish on
        // observers. Only the async flag for the manifest URL is set and later cleared.
        ResourceDownloadStateManager.getInstance(instanceTag).updateState(manifestUrl, isAsyncDownloading = true)

        resourceDownloader.downLoadResourceFiles(list, object : IResourceDownLoaderCallback {
            // Any cached entry suppresses the download, regardless of version.
            override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                val existedResource = resourceCache2.getResource(url)
                val existed = existedResource != null
                if (existed) {
                    Logger.d(logTag, "async resource existed, don't download, url=$url")
                }
                return existed
            }

            override fun beforeSingleResourceRequestSend(url: String, headers: MutableMap<String, String>) {
                // nothing
            }

            override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                Logger.d(logTag, "async download resource success, url=$url")

                try {
                    // 请求成功后需要根据mimeType 创建WebResourceResponse并添加到缓存..
                    assembleAndCacheResponse(url, httpResponse, cacheControl, saveKey)
                } catch (e: Exception) {
                    Logger.e(logTag, "assembleAndCacheResponse error, url = ${url}", e)
                }

            }

            override fun onSingleResourceFail(url: String) {
                Logger.d(logTag, "async resource download failed, url=$url")
            }

            override fun onFinish() {
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(manifestUrl, isAsyncDownloading = false)

                resourceCache2.syncSharedPreferenceCurrentResourceUrls()
            }

        })
    }

    @Throws(Exception::class)
    private fun assembleAndCacheResponse(
        url: String,
        httpResponse: HttpResponse,
        cacheControl: String?,
        saveKey: String?
    ) {
        // The first element is read as the MIME type and the second as the encoding. If either is
        // empty, the resource is not cached at all.
        val contentTypes = FileUtil.parseContentType(httpResponse.headers)
        val mimeType = contentTypes[0]
        val encoding = contentTypes[1]

        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(encoding)) {
            Logger.d(logTag, "the url: $url header's mimeType: $mimeType or contentEncoding: $encoding is empty,skip")
            return
        }

        val inputStream = ByteArrayInputStream(httpResponse.data)
        val webResourceResponse = WebResourceResponse(mimeType, encoding, inputStream)

        // Header names are lowercased so that lookups such as "cache-control", "etag" and
        // "last-modified" find them whatever case the server sent.
        val responseHeaders = httpResponse.headers?.mapKeys {
            it.key.lowercase()
        }?.toMutableMap()

        // 手动注入 cache-control
        val responseHeaders2 = if (TextUtils.isEmpty(cacheControl)) {
            responseHeaders
        } else {
            responseHeaders?.put("cache-control", cacheControl!!)
            Logger.d(logTag,"the url: $url has reset cache control from manifest.json, cacheControl: $cacheControl")
            responseHeaders
        }

        webResourceResponse.responseHeaders = responseHeaders2

        // 设置HTTP状态码
        if (httpResponse.statusCode != null && !httpResponse.reasonPhrase.isNullOrEmpty()) {
            // The framework throws on an empty reason phrase or an unsupported status code. If
            // either value is missing or the phrase is empty, 200 "OK" is used. In the sync and
            // async paths the exception is caught by the caller.
            webResourceResponse.setStatusCodeAndReasonPhrase(httpResponse.statusCode!!, httpResponse.reasonPhrase!!)
        } else {
            // reasonPhrase 不能为空
            webResourceResponse.setStatusCodeAndReasonPhrase(200, "OK")
        }

        // saveKey is the manifest version, which isMainDocumentExistSame later compares against.
        resourceCache2.saveResource(url, webResourceResponse, saveKey)
    }

    /**
     * Replaces the config without touching manifestConfigs or any download already running. The
     * cache's setup runs again on every config change.
     */
    fun updateConfig(config: ManifestPreloadConfig) {
       this.currentConfig = config
       resourceCache2.setup(preloadUrls)
    }


    @JvmOverloads
    fun manifestPreload(urls: List<String>, needSuffix: Boolean = true) {
        doManifestPreload(urls, needSuffix)
    }

    fun getRemoteQuickType(): RemoteQuickType {
        return currentConfig?.remoteQuickType ?: RemoteQuickType.NONE
    }


    /**
     * The gate allows every URL while currentConfig is null. Manifests are scanned in insertion
     * order, the order of first successful parse. The first manifest key that contains the
     * stripped page URL as a substring and has non-null linkPages supplies the pages. For example,
     * "app/index.html" matches the key "app/index.html.manifest.json".
     */
    fun preloadWithLinkPages(pageUrl: String?) {
        if (!enabledInManifestPreloadConfig(pageUrl)) {
            return
        }

        val pageUrlNoQuery =  pageUrl?.acquireUrlWithoutQuery()
        var currentConfigMatched: List<String>? = null

        if (GlobalConfigManager.globalConfig.enableLinkPages == true) {
            for ((key, manifestPreloadConfig) in manifestConfigs) {
                // 注意这里使用indexOf，取第一个匹配且有 linkPages 的配置
                if (pageUrlNoQuery?.isNotEmpty() == true && key.indexOf(pageUrlNoQuery) != -1) {
                    currentConfigMatched = manifestPreloadConfig.linkPages
                    if (currentConfigMatched != null) {
                        break
                    }
                }
            }
        } else {
            Logger.d(logTag, "global config enableLinkPages is false, skip")
        }

        if (currentConfigMatched?.isNotEmpty() == true) {
            Logger.d(logTag, "linkPages try start preload, urls: ${currentConfigMatched}")
            // The linked pages are treated as page URLs and get the manifest suffix, so each one's
            // own manifest and resources are fetched as well.
            doManifestPreload(currentConfigMatched, true)
        } else {
            Logger.d(logTag,"linkPages is null in pageUrl: $pageUrl, skip")
        }

    }

    // 去掉 url 中的 query 和 fragment，失败时返回原 url
    private fun String.acquireUrlWithoutQuery(): String {
        // Used for both cache keys and URL comparisons, so versions that differ only in query
        // string share one entry.
        return try {
            Uri.parse(this).buildUpon().query(null).fragment(null).build().toString()
        } catch (e: Throwable) {
            Logger.e("StringUtil", "acquireUrlWithoutQuery error", e)
            this
        }
    }

    /**
     * Holds successfully parsed manifests keyed by manifest URL. It is written only in the
     * manifest success callback and read by manifestDownloadedCount,
     * enabledInManifestPreloadConfig and preloadWithLinkPages.
     */
    private val manifestConfigs: MutableMap<String, ManifestConfig2> = mutableMapOf()
}

/*
 * Tracks, for each manifest URL, whether its manifest JSON, synchronous resources or asynchronous
 * resources are downloading, with one tracker per tag. updateState creates or patches a URL's
 * flags, isAnyResourceDownloading scans them, and reset forgets every URL. All three lock the
 * instance, so updates and scans never interleave.
 */
package com.iap.android.container.resource.manifest.impl

import com.iap.android.container.resource.log.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 资源下载状态管理
 */
class ResourceDownloadStateManager private constructor(private var tag: String? = null) {
    private val lazyTag: Lazy<String> = lazy {
        "ResourceDownloadStateManager[$tag]"
    }

    /**
     * Entries stay in the map after all their flags return to false, and only reset removes them.
     */
    private val states = linkedMapOf<String, DownloadState>()

    companion object {
        private val instances = linkedMapOf<String, ResourceDownloadStateManager>()

        @Synchronized
        fun getInstance(tag: String? = null): ResourceDownloadStateManager {
            // A null tag and an empty tag share the same instance. It is created on the first
            // request and never removed from the registry.
            val key = tag ?: ""
            if (instances[key] == null) {
                instances[key] = ResourceDownloadStateManager(key)
            }
            return instances[key]!!
        }
    }

    class DownloadState (
        var isManifestJsonDownloading: AtomicBoolean = AtomicBoolean(false),
        var isSyncResourceDownloading: AtomicBoolean = AtomicBoolean(false),
        var isAsyncResourceDownloading: AtomicBoolean = AtomicBoolean(false),
    ) {
        override fun toString(): String {
            return " DownloadState(isManifestJsonDownloading=$isManifestJsonDownloading," +
                    "isSyncResourceDownloading=$isSyncResourceDownloading, " +
                    "isAsyncResourceDownloading=$isAsyncResourceDownloading)"
        }
    }

    @Synchronized
    fun isAnyResourceDownloading(): Boolean {
        // The scan runs in insertion order and logs only the first URL that has any flag set.
        for ((k, v) in states.entries) {
            if (v.isManifestJsonDownloading.get() || v.isSyncResourceDownloading.get() || v.isAsyncResourceDownloading.get()) {
                Logger.d(lazyTag.value, "isAnyResourceDownloading, the downloading info: $k=$v")
                return true
            }
        }
        return false
    }

    @Synchronized
    fun reset() {
        states.clear()
    }

    @Synchronized
    fun updateState(manifestUrl: String, isManifestJsonDownloading: Boolean? = null, isSyncResourceDownloading: Boolean? = null, isAsyncResourceDownloading: Boolean? = null) {
        var state: DownloadState? = states[manifestUrl]
        if (state == null) {
            state = DownloadState()
            states[manifestUrl] = state
        }
        if (isManifestJsonDownloading != null) {
            state.isManifestJsonDownloading.set(isManifestJsonDownloading)
        }
        if (isSyncResourceDownloading != null) {
            state.isSyncResourceDownloading.set(isSyncResourceDownloading)
        }
        if (isAsyncResourceDownloading != null) {
            state.isAsyncResourceDownloading.set(isAsyncResourceDownloading)
        }

        Logger.d(lazyTag.value, "updateState, manifestUrl=$manifestUrl, state=$state")

    }
}

/*
 * Runs batches of resource downloads away from the caller's thread. downLoadResourceFiles hands
 * the whole URL list to a low-priority executor as one task. downLoadResourceFilesInner then
 * fetches the URLs one after another with blocking GET requests. For each URL, the callback can
 * skip the URL or add headers first, and it hears of the success or failure; onFinish comes once
 * the batch completes.
 */
package com.iap.android.container.resource.manifest.impl

import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.network.ResourceCall
import com.iap.android.container.resource.network.ResourceHttpClient
import com.iap.android.container.resource.protocol.IResourceDownLoaderCallback
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.c.RequestParams
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ManifestResourceDownload: IResourceDownloader {

    companion object {
        const val TAG = "ManifestResourceDownload"
    }

    /**
     * With a core size of 0 and an unbounded queue, new tasks wait in the queue instead of
     * starting extra threads. Batches therefore run one after another on a single worker, which
     * exits 1 ms after it goes idle.
     */
    var downloadExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        0 /* corePoolSize */,
        10 /* maximumPoolSize */,
        1 /* keepAliveTime */,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue()
    ) { r ->
        val th = Thread(r)
        th.priority = Thread.MIN_PRIORITY
        th
    }

    override fun downLoadResourceFiles(
        urls: MutableList<String>,
        callback: IResourceDownLoaderCallback?
    ) {

        if (urls.isEmpty() || callback == null) {
            return
        }

        downloadExecutor.execute {
            downLoadResourceFilesInner(urls, callback)
        }
    }

    fun downLoadResourceFilesInner(
        urls: MutableList<String>,
        callback: IResourceDownLoaderCallback
    ) {

        // The latch holds one count per URL, and skipped and requested URLs both count down.
        // Because each request runs synchronously, the count reaches zero inside the loop, so
        // onFinish fires at once. For example, 3 URLs with one skipped count down 3→2→1→0.
        val countDownLatch = CountDownLatch(urls.size)

        for (resourceUrl in urls) {
            if (callback.onSingleResourceShouldInterceptor(resourceUrl)) {
                countDownLatch.countDown()
                continue
            }

            val requestParams = RequestParams().apply {
                url = resourceUrl
                method = "GET"
            }

            callback.beforeSingleResourceRequestSend(resourceUrl, requestParams.headers) // 回调单个资源即将下载
            // Any exception, including a failed cast of the new call, is logged and becomes null.
            // That URL is then reported through onSingleResourceFail, and the loop goes on, but
            // exceptions thrown by the callback itself are not caught.
            val response: HttpResponse? = try {
                // 同步发送请求
                val httpClient = ResourceHttpClient(false)
                (ResourceCall.factory.newCall(httpClient, requestParams, httpClient.config) as ResourceCall).execute()
            } catch (e: Exception) {
                Logger.e(TAG, "downLoadResourceFilesInner error.", e)
                null
            } finally {
                countDownLatch.countDown()
            }

            if (response == null) {
                callback.onSingleResourceFail(resourceUrl) // 回调单个资源下载失败
            } else {
                callback.onSingleResourceSuccess(resourceUrl, response) // 回调单个资源下载成功
            }
        }

        // 进行倒计时，最多倒计时15s
        try {
            if (countDownLatch.await(15, TimeUnit.SECONDS)) {
                callback.onFinish() // 回调资源下载完成
            }
        } catch (e: Exception) {
            Logger.e(TAG, "downLoadResourceFilesInner countdown error.", e)
        }
    }
}

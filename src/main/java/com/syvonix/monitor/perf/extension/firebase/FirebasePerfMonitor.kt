/*
 * Adapts the IPerfMonitor calls to Firebase Performance HTTP metrics. startMetric must come first:
 * it creates and starts an HttpMetric and stores it in the WalletMetric. Every later call acts on
 * that stored object only if it is an HttpMetric, so calls on a null or unstarted WalletMetric do
 * nothing. finishMetric stops the trace.
 */
package com.syvonix.monitor.perf.extension.firebase

import com.syvonix.monitor.performance.IPerfMonitor
import com.syvonix.monitor.performance.WalletMetric
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric

class FirebasePerfMonitor : IPerfMonitor {

    override fun convertCode(originCode: Int): Int {
        // FB 监控需要的状态码直接返回即可
        return originCode
    }

    override fun startMetric(walletMetric: WalletMetric?) {
        if (walletMetric != null) {
            // The metric name joins url and operationType with a slash; for example, "api/order"
            // and "pay" give "api/order/pay". The method is always recorded as POST.
            val metric = FirebasePerformance.getInstance()
                .newHttpMetric(walletMetric.url + "/" + walletMetric.operationType, FirebasePerformance.HttpMethod.POST)
            walletMetric.metric = metric
            metric.start()
        }
    }

    override fun createMetric(url: String, operationType: String?): WalletMetric {
        return WalletMetric(url, operationType)
    }

    override fun stopMetric(walletMetric: WalletMetric?) {
        // Marks the request as complete without stopping the trace; finishMetric is what stops it.
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.markRequestComplete()
        }
    }

    override fun discardMetric(walletMetric: WalletMetric?) {
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.markResponseStart()
        }
    }

    override fun setMetricValue(walletMetric: WalletMetric?, bytes: Long) {
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.setRequestPayloadSize(bytes)
        }
    }

    /**
     * Here bytes goes to the response payload size, while setMetricValue sets the request payload
     * size.
     */
    override fun setMetricTimestamp(walletMetric: WalletMetric?, bytes: Long) {
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.setResponsePayloadSize(bytes)
        }
    }

    override fun setMetricCount(walletMetric: WalletMetric?, responseCode: Int) {
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.setHttpResponseCode(responseCode)
        }
    }

    override fun setMetricTag(walletMetric: WalletMetric?, contentType: String?) {
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.setResponseContentType(contentType)
        }
    }

    override fun finishMetric(walletMetric: WalletMetric?) {
        val metric = walletMetric?.metric
        if (metric is HttpMetric) {
            metric?.stop()
        }
    }
}

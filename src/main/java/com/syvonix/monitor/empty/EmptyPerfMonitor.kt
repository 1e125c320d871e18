/*
 * No-op IPerfMonitor: every metric start, stop, tag, count, value and timestamp call does nothing,
 * while convertCode and createMetric still return values.
 */
package com.syvonix.monitor.empty

import com.syvonix.monitor.performance.IPerfMonitor
import com.syvonix.monitor.performance.WalletMetric

class EmptyPerfMonitor : IPerfMonitor {
    /**
     * Returns the code unchanged, so 404 stays 404.
     */
    override fun convertCode(originCode: Int) = originCode

    override fun setMetricTag(metric: WalletMetric?, contentType: String?) {

    }

    override fun stopMetric(metric: WalletMetric?) {
    }

    override fun discardMetric(metric: WalletMetric?) {
    }

    override fun finishMetric(metric: WalletMetric?) {
    }

    override fun startMetric(metric: WalletMetric?) {
    }

    /**
     * Builds a WalletMetric from the url only; operationType is ignored.
     */
    override fun createMetric(url: String, operationType: String?) = WalletMetric(url)

    override fun setMetricCount(metric: WalletMetric?, responseCode: Int) {
    }

    override fun setMetricValue(metric: WalletMetric?, bytes: Long) {
    }

    override fun setMetricTimestamp(metric: WalletMetric?, bytes: Long) {
    }
}

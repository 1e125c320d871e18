/*
 * Static front for performance metrics. Every method forwards its arguments unchanged to the
 * shared IPerfMonitor, which is an EmptyPerfMonitor until setMonitor installs another.
 */
package com.syvonix.monitor.performance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.monitor.empty.EmptyPerfMonitor;

public class PerformanceUtil {
    public static IPerfMonitor monitor = new EmptyPerfMonitor();

    /**
     * A null impl is ignored. Unlike MonitorWrapperUtil.init there is no one-time guard, so each
     * non-null call replaces the monitor.
     */
    public static void setMonitor(@Nullable IPerfMonitor impl) {
        if (impl != null) {
            monitor = impl;
        }
    }

    public static void startMetric(@Nullable WalletMetric metricPoint) {
        monitor.startMetric(metricPoint);
    }

    public static void stopMetric(@Nullable WalletMetric metricPoint) {
       monitor.stopMetric(metricPoint);
    }

    public static void discardMetric(@Nullable WalletMetric metricPoint) {
        monitor.discardMetric(metricPoint);
    }

    /**
     * url becomes the metric name and expect becomes its parent, matching the parameters of
     * IPerfMonitor.createMetric.
     */
    public static @NonNull
    WalletMetric createMetric(@NonNull String url, @Nullable String expect) {
       return monitor.createMetric(url, expect);
    }

    public static void setMetricCount(@Nullable WalletMetric metricPoint, int count) {
        monitor.setMetricCount(metricPoint, count);
    }

    public static void setMetricValue(@Nullable WalletMetric metricPoint, long size) {
        monitor.setMetricValue(metricPoint, size);
    }

    public static void setMetricTag(@Nullable WalletMetric metricPoint, @Nullable String performType) {
        monitor.setMetricTag(metricPoint, performType);
    }

    public static void setMetricTimestamp(@Nullable WalletMetric metricPoint, long milsecond) {
        monitor.setMetricTimestamp(metricPoint, milsecond);
    }

    public static void finishMetric(@NonNull WalletMetric metricPoint) {
        monitor.finishMetric(metricPoint);
    }

    /**
     * Returns whatever code the current monitor maps originCode to.
     */
    public static int convertCode(int originCode) {
       return monitor.convertCode(originCode);
    }
}

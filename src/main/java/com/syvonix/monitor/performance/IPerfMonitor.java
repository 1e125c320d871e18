/*
 * Performance metric contract: createMetric builds a named WalletMetric with an optional parent.
 * The other metric methods start, stop or discard it, set its count, value, tag or timestamp, or
 * finish it, and each of them accepts a null metric.
 */
package com.syvonix.monitor.performance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IPerfMonitor {
    // 性能监控
    @NonNull
    WalletMetric createMetric(@NonNull String name, @Nullable String parent);

    void startMetric(@Nullable WalletMetric metric);

    void stopMetric(@Nullable WalletMetric metric);

    void discardMetric(@Nullable WalletMetric metric);

    void setMetricCount(@Nullable WalletMetric metric, int count);

    void setMetricValue(@Nullable WalletMetric metric, long value);

    void setMetricTag(@Nullable WalletMetric metric, @Nullable String tag);

    void setMetricTimestamp(@Nullable WalletMetric metricPoint, long timestamp);

    void finishMetric(@Nullable WalletMetric metricPoint);

    int convertCode(int code);

}

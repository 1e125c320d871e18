// Stand-in for the IAP common SDK: holds the app's collector of EnvironmentInfo.
package com.alipay.iap.android.common.rpcintegration;

public final class EnvironmentInfoHost {
    public interface EnvironmentInfoCollector {
        EnvironmentInfo collect();
    }

    private static EnvironmentInfoCollector collector;

    public static void setEnvironmentInfoCollector(EnvironmentInfoCollector c) {
        collector = c;
    }

    public static EnvironmentInfo getEnvironmentInfo() {
        return collector == null ? null : collector.collect();
    }
}

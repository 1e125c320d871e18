// Stand-in for the Alipay+ CDP SDK's view factory registry (com.alipay.plus.android.cdp.ui.CdpViewFactoryRegistry).
package com.alipay.plus.android.cdp.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The view factory per space type (CAROUSEL, DEFAULT, ...); a later register for a type replaces the earlier one.
 */
public class CdpViewFactoryRegistry {
    private static final CdpViewFactoryRegistry INSTANCE = new CdpViewFactoryRegistry();

    private final Map<String, ICdpViewFactory> factories = new ConcurrentHashMap<>();

    public static CdpViewFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String type, ICdpViewFactory factory) {
        factories.put(type, factory);
    }

    public ICdpViewFactory getCdpViewFactory(String type) {
        return type == null ? null : factories.get(type);
    }
}

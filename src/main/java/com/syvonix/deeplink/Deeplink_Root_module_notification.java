/*
 * Adds the "notification" route group to the given map, keyed by name and pointing at the module
 * class that fills its pages.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_notification;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_module_notification implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("notification", DeepLink_Module_notification.class);
    }
}

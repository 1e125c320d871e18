/*
 * Registers the "scan" route group by putting its key and module class into the map that the
 * caller passes in.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_scan;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_module_scan implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("scan", DeepLink_Module_scan.class);
    }
}

/*
 * Adds the "openlink" and "shortLink" groups with their module classes to the given map;
 * WalletRouter finds this class by its Deeplink_Root_ name prefix when scanning.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_openlink;
import com.syvonix.deeplink.module.DeepLink_Module_shortLink;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_wallet implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("openlink", DeepLink_Module_openlink.class);
        routes.put("shortLink", DeepLink_Module_shortLink.class);
    }
}

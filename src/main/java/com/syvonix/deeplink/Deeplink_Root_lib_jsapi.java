/*
 * Registers two route groups, "livechat" and "maps", by putting each key with its module class
 * into the given map; WalletRouter later instantiates those classes.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_livechat;
import com.syvonix.deeplink.module.DeepLink_Module_maps;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_lib_jsapi implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("livechat", DeepLink_Module_livechat.class);
        routes.put("maps", DeepLink_Module_maps.class);
    }
}

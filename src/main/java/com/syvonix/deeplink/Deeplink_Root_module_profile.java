/*
 * Maps the "profile" group key to its module class in the supplied route map, overwriting any
 * earlier entry under that key.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_profile;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_module_profile implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("profile", DeepLink_Module_profile.class);
    }
}

/*
 * Adds the "kyc" and "migration" route groups with their module classes to the given map; an
 * existing entry with the same key is replaced.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_kyc;
import com.syvonix.deeplink.module.DeepLink_Module_migration;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_module_kyc implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("kyc", DeepLink_Module_kyc.class);
        routes.put("migration", DeepLink_Module_migration.class);
    }
}

/*
 * Puts the "payment" group key and its module class into the supplied map; WalletRouter builds
 * that class through its public no-argument constructor.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_payment;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_module_payment implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("payment", DeepLink_Module_payment.class);
    }
}

package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_foundationtest;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

/** A table in the generated form, for the tests: group "demo". */
public class Deeplink_Root_foundationtest implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("demo", DeepLink_Module_foundationtest.class);
    }
}

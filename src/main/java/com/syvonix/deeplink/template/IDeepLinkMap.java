package com.syvonix.deeplink.template;

import java.util.Map;

/**
 * Template to generate mapping file.
 */
public interface IDeepLinkMap {

    /**
     * group with deep links
     */
    void loadInto(Map<String, Class<? extends IModule>> rout);
}

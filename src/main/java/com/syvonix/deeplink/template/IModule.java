/*
 * Contract for filling a caller-supplied map with string keys mapped to DeepLinkBean values.
 */
package com.syvonix.deeplink.template;

import com.syvonix.deeplink.annotation.DeepLinkBean;

import java.util.Map;

public interface IModule {

    /**
     * group with deep links
     */
    void loadInto(Map<String, DeepLinkBean> rout);
}

/*
 * Fills the atlas with two activity routes for module "maps", each keyed by its page id, which is
 * the last constructor argument.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.lib.jsapi.map.AgentMapActivity;
import com.syvonix.lib.jsapi.map.QiAgentMapActivity;

import java.util.Map;

public class DeepLink_Module_maps implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        // The two keys differ, so neither put replaces the other and both map screens stay
        // reachable.
        atlas.put("qiCardAgent", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, QiAgentMapActivity.class, "maps", "qiCardAgent"));
        atlas.put("agentDetail", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, AgentMapActivity.class, "maps", "agentDetail"));
    }
}

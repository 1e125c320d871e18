/*
 * Puts a single atlas entry: the key "livechat" leads to an activity bean for WebJumpActivity,
 * with "livechat" as both its module and its page id.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.lib.jsapi.web.WebJumpActivity;

import java.util.Map;

public class DeepLink_Module_livechat implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("livechat", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, WebJumpActivity.class, "livechat", "livechat"));
    }
}

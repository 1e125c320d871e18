/*
 * Adds one atlas entry so that the key "guideKyc" resolves to a bean that launches
 * KycChoiceActivity as an activity in module "kyc".
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.kyc.etb.page.KycChoiceActivity;

import java.util.Map;

public class DeepLink_Module_kyc implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("guideKyc", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, KycChoiceActivity.class, "kyc", "guideKyc"));
    }
}

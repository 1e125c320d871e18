/*
 * Registers two activity routes for module "payment", and each key repeats the page id given as
 * the last argument.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.payment.pages.PayByLinkActivity;
import com.syvonix.payment.pages.PayByMerchantAppActivity;

import java.util.Map;

public class DeepLink_Module_payment implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        // "payByLink" opens PayByLinkActivity and "mobileSDKCashier" opens
        // PayByMerchantAppActivity, so the two keys lead to different screens.
        atlas.put("payByLink", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, PayByLinkActivity.class, "payment", "payByLink"));
        atlas.put("mobileSDKCashier", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, PayByMerchantAppActivity.class, "payment", "mobileSDKCashier"));
    }
}

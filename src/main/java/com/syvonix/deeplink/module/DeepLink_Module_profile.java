/*
 * Fills the atlas with the activity routes of module "profile", each keyed by its page id. Four
 * distinct keys remain after loadInto returns.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.profile.page.payment.PaymentPreferenceActivity;
import com.syvonix.profile.page.personal.PersonalDetailsActivity;
import com.syvonix.profile.page.profile.ProfileDetailsActivity;
import com.syvonix.profile.page.profile.ProfileDetailsOldActivity;
import com.syvonix.profile.page.reset.pin.ChangePinActivity;

import java.util.Map;

public class DeepLink_Module_profile implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("paymentPreference", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, PaymentPreferenceActivity.class, "profile", "paymentPreference"));
        // Both this put and the next use the key "profileDetails". Map.put keeps only the later
        // value, so after loadInto the key resolves to ProfileDetailsActivity and this bean is
        // discarded.
        atlas.put("profileDetails", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, ProfileDetailsOldActivity.class, "profile", "profileDetails"));
        atlas.put("profileDetails", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, ProfileDetailsActivity.class, "profile", "profileDetails"));
        atlas.put("changePin", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, ChangePinActivity.class, "profile", "changePin"));
        atlas.put("personalDetails", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, PersonalDetailsActivity.class, "profile", "personalDetails"));
    }
}

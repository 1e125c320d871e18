/*
 * Adds two activity routes for module "notification". Each key equals the bean's page id: "list"
 * opens NotificationMainActivity and "notificationSetting" opens NotificationSettingsActivity.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.notification.ui.setting.NotificationSettingsActivity;

import java.util.Map;

public class DeepLink_Module_notification implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("list", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, NotificationMainActivity.class, "notification", "list"));
        atlas.put("notificationSetting", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, NotificationSettingsActivity.class, "notification", "notificationSetting"));
    }
}

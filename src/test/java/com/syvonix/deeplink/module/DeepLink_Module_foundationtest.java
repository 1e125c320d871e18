package com.syvonix.deeplink.module;

import android.app.Activity;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class DeepLink_Module_foundationtest implements IModule {
    public static class DemoActivity extends Activity {
    }

    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("open", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, DemoActivity.class, "demo", "open"));
    }
}

/*
 * Before a mini app starts, fetches the H5 version service from ARouter by its route path and
 * records the app's id and version there.
 */
package com.syvonix.lib.jsapi.util;

import com.syvonix.lib.bizapi.service.IH5VersionService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.griver.h5.api.AppLifeCycleContext;
import com.alibaba.griver.h5.api.AppLifeCycleExtension;

/**
 * @ClassName: GriverAppLifeCycleExtensionImpl
 */

public class GriverAppLifeCycleExtensionImpl implements AppLifeCycleExtension {
    @Override
    public void appWillStart(AppLifeCycleContext context) {
        IH5VersionService h5VersionService = (IH5VersionService) ARouter.getInstance()
                .build("/adw_onboarding/h5VersionInfo").navigation();
        String version = context.appVersion;
        String appId = context.appId;
        // Both values must be non-null and non-empty; otherwise nothing is recorded.
        if (appId != null && version != null && !appId.isEmpty() && !version.isEmpty()) {
            h5VersionService.setActual(appId, version);
        }
    }

}

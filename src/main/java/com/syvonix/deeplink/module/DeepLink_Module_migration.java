/*
 * Registers module "migration" with a single route: the key "result" maps to an activity bean that
 * opens MigrationResultActivity, and the key repeats the bean's page id.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.kyc.etb.migration.pages.migrationresult.MigrationResultActivity;

import java.util.Map;

public class DeepLink_Module_migration implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("result", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, MigrationResultActivity.class, "migration", "result"));
    }
}

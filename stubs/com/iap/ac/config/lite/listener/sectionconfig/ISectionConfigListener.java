// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: told when the keys of a config section (a JSON object value) change.
package com.iap.ac.config.lite.listener.sectionconfig;

import org.json.JSONObject;

public interface ISectionConfigListener {
    void onSectionConfigChanged(String sectionName, JSONObject section, ChangedDetails changedDetails);
}

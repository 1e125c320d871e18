// Stand-in for the Griver container SDK: extension point: the share panel and the link a shared page gets.
package com.alibaba.griver.api.ui.share;

import com.alibaba.griver.api.common.GriverExtension;

import java.util.List;
import java.util.Map;

public interface GriverSharePanelExtension extends GriverExtension {
    List<BaseShareItem> getSharesItems(String appId);

    boolean showPanel(ShareParam param, List<BaseShareItem> items, ShareResultListener listener);

    String getShareLink(Map<String, String> params);
}

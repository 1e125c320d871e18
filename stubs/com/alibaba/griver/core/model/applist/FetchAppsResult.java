// Stand-in for the Griver container SDK: a page of the app list.
package com.alibaba.griver.core.model.applist;

import java.util.ArrayList;
import java.util.List;

public class FetchAppsResult {
    public static class AppInfo {
        public String appId;
        public String appName;
        public String iconUrl;
    }

    public boolean success;
    public int totalCount;
    public List<AppInfo> appInfoList = new ArrayList<>();
}

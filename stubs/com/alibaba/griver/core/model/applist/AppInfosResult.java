// Stand-in for the Griver container SDK: the infos of apps fetched by id.
package com.alibaba.griver.core.model.applist;

import java.util.ArrayList;
import java.util.List;

public class AppInfosResult {
    public static class AppInfo {
        public String identifier;
        public String name;
        public String iconURL;
        public String url;
    }

    public List<AppInfo> appInfos = new ArrayList<>();
}

// Stand-in for the Griver container SDK: the ids of apps to fetch.
package com.alibaba.griver.core.model.applist;

import java.util.List;

public class FetchAppsByIdsRequest {
    public List<String> appIds;

    public FetchAppsByIdsRequest(List<String> appIds) {
        this.appIds = appIds;
    }
}

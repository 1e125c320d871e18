// Stand-in for the Alipay+ AC (IAPConnect) SDK: the answer of a launchable groups fetch.
package com.iap.ac.android.acs.plugin.biz.region.stageinfo;

public interface FetchLaunchableGroupsCallback<T> {
    void onResponse(T result);

    void onFailure(String code, String message);
}

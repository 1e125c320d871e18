// Stand-in for the Alipay+ AC (IAPConnect) SDK: fetches launchable groups by category code from the gateway (operation ap.mobile.operation.queryLaunchableGroups through RpcProxyImpl; result: a JSON object of groups keyed by code) in the background.
package com.iap.ac.android.biz;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.FetchLaunchableGroupsCallback;
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.LaunchableGroup;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OperationManager {
    public interface LaunchableGroupsFacade {
        @OperationType("ap.mobile.operation.queryLaunchableGroups")
        Map<String, LaunchableGroup> queryLaunchableGroups(Map<String, Object> request);
    }

    public static void fetchLaunchableGroupsWithCodesNoCache(List<String> categoryCodes,
            FetchLaunchableGroupsCallback<Map<String, LaunchableGroup>> callback) {
        IAPAsyncTask.asyncTask(() -> {
            try {
                Map<String, Object> request = new HashMap<>();
                request.put("categoryCodes", categoryCodes);
                Map<String, LaunchableGroup> groups = RPCProxyHost.getRpcProxy()
                        .getFacade(LaunchableGroupsFacade.class).queryLaunchableGroups(request);
                callback.onResponse(groups != null ? groups : new HashMap<>());
            } catch (RpcException e) {
                callback.onFailure(String.valueOf(e.getCode()), e.getMessage());
            }
        });
    }
}

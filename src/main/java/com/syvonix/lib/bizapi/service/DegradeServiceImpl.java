/*
 * Handles lost routes for the ARouter framework. When a route cannot be found, onLost records a
 * monitoring event named router_exception_v2 that holds the missing path, a fixed message and
 * error code 1000. init does nothing, so the class needs no setup.
 */
package com.syvonix.lib.bizapi.service;

import android.content.Context;
import android.util.ArrayMap;

import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

import java.util.Map;

@Route(path = "/xxx/xxx")
public class DegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        //异常上报
        Map<String, String> objectObjectHashMap = new ArrayMap<>();
        objectObjectHashMap.put("dest", postcard.getPath());
        objectObjectHashMap.put("errorMsg", "destination on lost");
        objectObjectHashMap.put("errorCode", "1000");
        MonitorWrapperUtil.recordMapEvent("router_exception_v2", objectObjectHashMap);
    }

    @Override
    public void init(Context context) {

    }
}

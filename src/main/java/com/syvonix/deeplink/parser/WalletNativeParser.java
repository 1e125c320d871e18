package com.syvonix.deeplink.parser;

import static com.syvonix.deeplink.RouteConstant.*;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.util.MonitorHelper;

import java.util.Set;

public class WalletNativeParser implements IParser {

    @Override
    public RouteModel parse(String path) {
        if(TextUtils.isEmpty(path)) {
            // Null becomes empty so that Uri.parse gets a string.
            path = "";
        }
        NativeRouteModel routeModel = new NativeRouteModel();
        routeModel.schemeType = SCHEME_TYPE_WALLET;
        routeModel.path = path;
        routeModel.action = ACTION_NATIVE;
        try {
            Uri uri = Uri.parse(path);
            routeModel.pageId = uri.getQueryParameter(KEY_PAGE_ID);
            routeModel.usecase = uri.getQueryParameter(KEY_USECASE);
            if(TextUtils.isEmpty(routeModel.pageId) || TextUtils.isEmpty(routeModel.usecase)) {
                MonitorHelper.reportRouteException(ERROR_CODE_NO_APP_ID, "native_", "MSG_ERROR_CODE_NO_APP_ID", path);
            }

            Set<String> paramKeys = uri.getQueryParameterNames();
            // arguments stays null when the link has no query; otherwise it holds every key,
            // including action, pageId and usecase.
            if (paramKeys != null && paramKeys.size() > 0) {
                routeModel.arguments = new Bundle();
                for (String key : paramKeys) {
                    // getQueryParameter returns only the first value, so for a=1&a=2 the bundle
                    // holds a as 1.
                    String value = uri.getQueryParameter(key);
                    routeModel.arguments.putString(key, value);
                }
            }

        }catch(Exception e){
            MonitorHelper.reportPathParserException(e, path);
            Log.e(TAG,"Parse wallet native scheme error: "+e);
        }
        return routeModel;
    }
}

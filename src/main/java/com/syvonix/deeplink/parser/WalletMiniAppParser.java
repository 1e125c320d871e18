/*
 * Builds a MiniAppRouteModel from a wallet-scheme link whose action is miniapp. It takes the app
 * id from the query and copies the other query parameters into an arguments Bundle for the mini
 * app. Failures are logged, and the partly filled model is returned.
 */
package com.syvonix.deeplink.parser;

import static com.syvonix.deeplink.RouteConstant.*;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.util.MonitorHelper;

import java.util.List;
import java.util.Set;

public class WalletMiniAppParser implements IParser {

    @Override
    public RouteModel parse(String path) {
        if(TextUtils.isEmpty(path)) {
            // Null becomes empty so that path and Uri.parse always get a non-null string.
            path = "";
        }
        MiniAppRouteModel routeModel = new MiniAppRouteModel();
        routeModel.schemeType = SCHEME_TYPE_WALLET;
        routeModel.path = path;
        routeModel.action = ACTION_MINI_APP;
        try {
            Uri uri = Uri.parse(path);
            String miniAppId = uri.getQueryParameter(KEY_MINI_APP_ID);
            // If the miniappId is empty, look for the _ariver_appid.
            if (TextUtils.isEmpty(miniAppId)) {
                miniAppId = uri.getQueryParameter(KEY_ARIVER_APP_ID);
                if (TextUtils.isEmpty(miniAppId)) {
                    MonitorHelper.reportRouteException(ERROR_CODE_NO_APP_ID, ACTION_MINI_APP, "MSG_ERROR_CODE_NO_APP_ID", path);
                }
            }
            routeModel.miniAppId = miniAppId;
            routeModel.arguments = new Bundle();
            Set<String> paramKeys = uri.getQueryParameterNames();
            for(String key : paramKeys){
                // Only action and miniappId are left out; _ariver_appid, when present, is kept as
                // an ordinary argument.
                if("action".equals(key) || "miniappId".equals(key)){
                    continue;
                }
                List<String> value = uri.getQueryParameters(key);
                // A repeated key becomes a String array: for tag=x&tag=y, tag maps to {x, y},
                // while page=p maps page to the string p.
                if(value.size() > 1) {// multi parameters
                    routeModel.arguments.putStringArray(key, value.toArray(new String[0]));
                } else if(value.size() == 1) {
                    routeModel.arguments.putString(key, value.get(0));
                }
            }
        }catch(Exception e){
            // Unlike the other parsers, this catch only logs and does not report to MonitorHelper.
            Log.e(TAG,"Parse wallet mini scheme error: "+e);
        }
        return routeModel;
    }
}

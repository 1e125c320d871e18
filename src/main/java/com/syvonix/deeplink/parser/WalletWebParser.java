/*
 * Builds a WebRouteModel from a wallet-scheme link whose action is web, taking as the URL the raw
 * text after the first webUrl= marker.
 */
package com.syvonix.deeplink.parser;

import static com.syvonix.deeplink.RouteConstant.*;

import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;
import com.syvonix.deeplink.util.MonitorHelper;

public class WalletWebParser implements IParser {

    @Override
    public RouteModel parse(String path) {
        if(TextUtils.isEmpty(path)) {
            path = "";
        }
        WebRouteModel routeModel = new WebRouteModel();
        routeModel.schemeType = SCHEME_TYPE_WALLET;
        routeModel.path = path;
        routeModel.action = ACTION_WEB;
        try{
            int index = path.indexOf(KEY_WEB_URL);
            routeModel.url = path.substring(index + KEY_WEB_URL.length());
        }catch(Exception e){
            MonitorHelper.reportPathParserException(e, path);
            Log.e(TAG,"Parse wallet web scheme error: "+ e);
        }
        return routeModel;
    }
}

/*
 * Returns a model with only the openApp action set; the path and its query are ignored and not
 * copied onto the model.
 */
package com.syvonix.deeplink.parser;

import static com.syvonix.deeplink.RouteConstant.*;

import com.syvonix.deeplink.model.RouteModel;

public class WalletOpenAppParser implements IParser {

    @Override
    public RouteModel parse(String path) {
        RouteModel routeModel = new RouteModel();
        routeModel.action = ACTION_OPEN_APP;
        return routeModel;
    }
}

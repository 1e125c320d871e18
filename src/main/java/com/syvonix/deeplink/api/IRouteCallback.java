package com.syvonix.deeplink.api;

import com.syvonix.deeplink.model.RouteModel;

/**
 * Chain calls onInterrupt when an interceptor returns false.
 */
public interface IRouteCallback {
    /**
     * call back when route find the target
     *
     * @param routeModel deeplink model
     */
    void onSuccess(RouteModel routeModel);

    /**
     * lost target
     *
     * @param routeModel deeplink model
     * @param errCode    code
     */
    void onFail(RouteModel routeModel, int errCode);


    /**
     * interrupt routing
     *
     * @param routeModel deeplink model
     */
    void onInterrupt(RouteModel routeModel);
}

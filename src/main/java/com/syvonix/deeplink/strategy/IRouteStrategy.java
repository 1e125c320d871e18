/*
 * Opens one kind of RouteModel and reports the outcome through the callback, which each strategy
 * treats as optional.
 */
package com.syvonix.deeplink.strategy;

import android.content.Context;

import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;

public interface IRouteStrategy {

    void execute(Context context, RouteModel routeModel, IRouteCallback callback);
}

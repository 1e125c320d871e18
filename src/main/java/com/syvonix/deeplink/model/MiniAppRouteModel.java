/*
 * Route model for a mini app, identified by miniAppId.
 */
package com.syvonix.deeplink.model;

public class MiniAppRouteModel extends RouteModel {
    public String miniAppId;
}

/*
 * Route model for a native page, keyed by pageId and usecase.
 */
package com.syvonix.deeplink.model;

public class NativeRouteModel extends RouteModel {
    public String pageId;
    public String usecase;
}

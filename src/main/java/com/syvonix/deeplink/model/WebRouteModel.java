/*
 * Route model for a web page, carrying its target url.
 */
package com.syvonix.deeplink.model;

public class WebRouteModel extends RouteModel {
    public String url;
}

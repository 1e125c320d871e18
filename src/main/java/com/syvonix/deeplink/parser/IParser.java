/*
 * Contract for turning one deeplink string into a RouteModel; RouteParser holds one implementation
 * per action.
 */
package com.syvonix.deeplink.parser;

import com.syvonix.deeplink.model.RouteModel;

public interface IParser {
    /**
     * Parse path to routeModel.
     * @param path the input string
     * @return RouteModel
     */
    RouteModel parse(String path);
}

/*
 * Contract every action handler implements: turn a url into its route model.
 */
package deeplink.route;

import com.syvonix.deeplink.model.RouteModel;

/**
 * get RouteModel by router rule
 */
public interface RouteHandler {

    RouteModel handle(String url);

}

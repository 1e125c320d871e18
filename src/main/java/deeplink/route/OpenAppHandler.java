/*
 * Ignores the url and returns a plain route model whose only set field is the openApp action.
 */
package deeplink.route;

import com.syvonix.deeplink.model.RouteModel;

public class OpenAppHandler implements RouteHandler{
    @Override
    public RouteModel handle(String url) {
        RouteModel model = new RouteModel();
        model.action = "openApp";
        return model;
    }
}

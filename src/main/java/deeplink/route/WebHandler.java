/*
 * Builds a web route model whose target is the text after webUrl= in a wallet-scheme url.
 */
package deeplink.route;

import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.RouteModel;
import com.syvonix.deeplink.model.WebRouteModel;

import com.syvonix.deeplink.util.MonitorHelper;

public class WebHandler implements RouteHandler {

    @Override
    public RouteModel handle(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        WebRouteModel model = new WebRouteModel();
        model.schemeType = "wallet";
        model.path = url;
        model.action = "web";

        try {
            int startIndex = url.indexOf("webUrl=") + ("webUrl=").length();
            model.url = url.substring(startIndex);
        } catch (Exception e) {
            MonitorHelper.reportPathParserException(e, url);
            Log.e("WalletRoute", "Parse wallet web scheme error: " + e);
        }

        return model;
    }
}

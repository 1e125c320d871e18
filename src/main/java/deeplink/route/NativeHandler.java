/*
 * Builds a native-page route model from a wallet-scheme url by reading pageId and usecase and
 * copying every query parameter, those two included, into the arguments bundle. A missing pageId
 * or usecase is reported but parsing goes on. Exceptions are reported as parser failures and
 * logged, and the partly filled model is returned.
 */
package deeplink.route;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.NativeRouteModel;
import com.syvonix.deeplink.model.RouteModel;

import java.util.Set;

import com.syvonix.deeplink.util.MonitorHelper;

public class NativeHandler implements RouteHandler {

    @Override
    public RouteModel handle(String url) {

        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        NativeRouteModel model = new NativeRouteModel();
        model.schemeType = "wallet";
        model.path = url;
        model.action = "native";

        try {
            Uri uri = Uri.parse(url);
            model.pageId = uri.getQueryParameter("pageId");
            model.usecase = uri.getQueryParameter("usecase");

            // Both values are required; if either is empty the report is sent and the model keeps
            // that null or empty value.
            if (TextUtils.isEmpty(model.pageId) || TextUtils.isEmpty(model.usecase)) {
                MonitorHelper.reportRouteException(1002, "native_", "MSG_ERROR_CODE_NO_APP_ID", url);
            }

            Set<String> keys = uri.getQueryParameterNames();
            // With no query keys, arguments is never assigned here. getQueryParameter keeps only
            // the first value, so ?k=a&k=b stores k as a.
            if (keys != null && keys.size() > 0) {
                model.arguments = new Bundle();
                for (String key : keys) {
                    String value = uri.getQueryParameter(key);
                    model.arguments.putString(key, value);
                }
            }
        } catch (Exception e) {
            MonitorHelper.reportPathParserException(e, url);
            Log.e("WalletRoute", "Parse wallet native scheme error: " + e);
        }
        return model;
    }
}

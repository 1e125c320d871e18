/*
 * Builds a mini-app route model from a wallet-scheme url. It fixes the scheme type and action,
 * takes the app id from the miniappId query value or else from _ariver_appid, and copies the other
 * query parameters into an arguments Bundle. A missing id is reported through MonitorHelper, but
 * the model is still returned. Parse failures are only logged, and whatever was filled so far is
 * returned.
 */
package deeplink.route;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syvonix.deeplink.model.MiniAppRouteModel;
import com.syvonix.deeplink.model.RouteModel;

import java.util.List;
import java.util.Set;

import com.syvonix.deeplink.util.MonitorHelper;

public class MiniAppHandler implements RouteHandler {

    @Override
    public RouteModel handle(String url) {

        // A null url becomes empty so path is never null; an empty url has no query, so it ends in
        // the missing-id report.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        MiniAppRouteModel model = new MiniAppRouteModel();
        model.schemeType = "wallet";
        model.path = url;
        model.action = "miniapp";

        try {
            Uri uri = Uri.parse(url);
            String compatAppId = uri.getQueryParameter("miniappId");
            if (TextUtils.isEmpty(compatAppId)) {
                compatAppId = uri.getQueryParameter("_ariver_appid");
                if (TextUtils.isEmpty(compatAppId)) {
                    MonitorHelper.reportRouteException(1002, "miniapp", "MSG_ERROR_CODE_NO_APP_ID", url);
                }
            }
            model.miniAppId = compatAppId;

            // The bundle is attached before it is filled, so if parsing fails partway the
            // arguments already copied stay on the model.
            Bundle bundle = new Bundle();
            model.arguments = bundle;
            Set<String> set = uri.getQueryParameterNames();
            List<String> stringArray;
            for (String s : set) {
                // Only action and miniappId are skipped, so _ariver_appid is copied too. For
                // ?action=miniapp&miniappId=7&tag=a&tag=b&p=1, tag becomes the array [a, b] and p
                // the string 1.
                if (!"action".equals(s) && !"miniappId".equals(s)) {
                    stringArray = uri.getQueryParameters(s);
                    if (stringArray.size() > 1) {
                        bundle.putStringArray(s, stringArray.toArray(new String[0]));
                    } else if (stringArray.size() == 1) {
                        bundle.putString(s, stringArray.get(0));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("WalletRoute", "Parse wallet mini scheme error: " + e);
        }

        return model;
    }
}

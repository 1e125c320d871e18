/*
 * The single contract every route handler implements: route the model and report the result
 * through the callback, which may be null.
 */
package deeplink;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.deeplink.api.IRouteCallback;
import com.syvonix.deeplink.model.RouteModel;

public interface RouteHandler{
    void route(@NonNull Context context,@NonNull RouteModel routeModel, @Nullable IRouteCallback callback);
}

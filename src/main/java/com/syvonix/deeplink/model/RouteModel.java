/*
 * Base route data shared by the native, mini app and web route models; arguments may be null.
 */
package com.syvonix.deeplink.model;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class RouteModel {
    public String action;
    public String schemeType;
    public boolean inAppRoute;
    public String path;
    @Nullable
    public Bundle arguments;

}

package com.syvonix.deeplink.template;

import android.content.Context;
import android.os.Bundle;

/**
 * Template to generate services file.
 */
public interface IDeepLinkService {

    /**
     * do function when match deeplink
     *
     * @param bundle with all params
     */
    void doDeepLinkFunction(Context context, Bundle bundle);
}

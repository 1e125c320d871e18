/*
 * Source-only int constants for screenshot outcomes. `ScreenshotPluginResultFactory.resultFor`
 * translates them into the string error codes "001" to "004".
 */
package com.syvonix.lib.jsapi.screenshot;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ScreenshotResultType.SUCCESS,
        ScreenshotResultType.NO_ACCESS,
        ScreenshotResultType.SAVE_FAIL,
        ScreenshotResultType.LOW_STORAGE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ScreenshotResultType {
    int SUCCESS = 0;
    int NO_ACCESS = 1;
    int SAVE_FAIL = 2;
    int LOW_STORAGE = 3;
}

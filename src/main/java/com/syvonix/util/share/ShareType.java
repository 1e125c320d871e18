/*
 * Source-retained constants naming the share kinds (image, deep link and plain text) for lint
 * checks on annotated Strings.
 */
package com.syvonix.util.share;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        ShareType.SHARE_IMAGE,
        ShareType.SHARE_DEEPLINK,
        ShareType.SHARE_TXT
})
public @interface ShareType {

    String SHARE_IMAGE = "IMAGE";

    String SHARE_DEEPLINK = "DEEP_LINK";

    String SHARE_TXT = "TXT";


}

/*
 * MIME type constants for any image, PDF and JSON, enforced by lint on String values annotated
 * MimeType.
 */
package com.syvonix.util.media;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MimeType.IMAGE_ALL,
        MimeType.PDF,
        MimeType.JSON
})
public @interface MimeType {

    String IMAGE_ALL = "image/*";

    String PDF = "application/pdf";

    String JSON = "application/json";


}

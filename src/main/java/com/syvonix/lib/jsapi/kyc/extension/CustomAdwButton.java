/*
 * Subclass of AdwCustomButton that adds no behaviour; it forwards the two standard view
 * constructors so it can be built in code or inflated from layout XML.
 */
package com.syvonix.lib.jsapi.kyc.extension;

import android.content.Context;
import android.util.AttributeSet;

import com.syvonix.ui.widget.button.AdwCustomButton;

public class CustomAdwButton extends AdwCustomButton {
    public CustomAdwButton(Context context) {
        super(context);
    }

    public CustomAdwButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

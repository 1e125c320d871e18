/*
 * Lint-checked string choice between small and medium inline text sizes.
 */
package com.syvonix.ui.widget.bean;

import androidx.annotation.StringDef;

@StringDef({AdwInlineTextSize.SMALL, AdwInlineTextSize.MEDIUM})
public @interface AdwInlineTextSize {
    String MEDIUM = "medium";
    String SMALL = "small";
}

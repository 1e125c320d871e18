/*
 * Lint-checked string naming the side an inline text is placed on: top, bottom, left or right.
 */
package com.syvonix.ui.widget.bean;

import androidx.annotation.StringDef;

@StringDef({AdwInlineTextType.BOTTOM, AdwInlineTextType.LEFT, AdwInlineTextType.RIGHT, AdwInlineTextType.TOP})
public @interface AdwInlineTextType {
    String BOTTOM = "bottom";
    String LEFT = "left";
    String RIGHT = "right";
    String TOP = "top";
}

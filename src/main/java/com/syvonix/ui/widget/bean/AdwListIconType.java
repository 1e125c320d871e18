/*
 * Lint-checked int sizes for a list row's start icon, numbered 1 to 4, so 0 is not a member.
 */
package com.syvonix.ui.widget.bean;

import androidx.annotation.IntDef;

@IntDef({AdwListIconType.TYPE_SMALL, AdwListIconType.TYPE_MEDIAL, AdwListIconType.TYPE_CIRCLE, AdwListIconType.TYPE_LARGE})
public @interface AdwListIconType {
    int TYPE_SMALL = 1;
    int TYPE_MEDIAL = 2;
    int TYPE_CIRCLE = 3;
    int TYPE_LARGE = 4;
}

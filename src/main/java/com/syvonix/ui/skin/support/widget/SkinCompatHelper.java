package com.syvonix.ui.skin.support.widget;

/** Base of the helpers that keep a view's resource ids and apply them again from the current skin. */
public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** The id itself, or INVALID_ID for no id and for framework (android:) ids, which a skin cannot replace. */
    public static int checkResourceId(int resId) {
        if (resId == 0 || (resId >>> 24) == 0x01) {
            return INVALID_ID;
        }
        return resId;
    }

    public abstract void applySkin();
}

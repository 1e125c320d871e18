package com.syvonix.ui.skin.support.widget;

/** A view (or page) that re-resolves its skinnable resources from the current skin. */
public interface SkinCompatSupportable {
    void applySkin();
}

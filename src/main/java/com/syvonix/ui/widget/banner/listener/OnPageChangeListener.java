/*
 * Callback contract for a page's scroll progress, in fraction and pixels, page selection and
 * scroll-state changes.
 */
package com.syvonix.ui.widget.banner.listener;

import androidx.annotation.Px;

public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

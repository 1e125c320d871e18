/*
 * Abstract common supertype for the banner's ViewPager2 page transformers; it adds no behaviour.
 */
package com.syvonix.ui.widget.banner.transformer;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
}

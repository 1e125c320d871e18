/*
 * Scales and shifts ViewPager2 pages so the page at position 0 is full size and its neighbours
 * shrink toward minScale. transformPage first finds the owning ViewPager2 through the page's
 * parent chain and corrects the position for the pager's horizontal padding. It then picks one of
 * three bands: far left, the [-1, 1] transition zone, or far right.
 */
package com.syvonix.ui.widget.banner.transformer;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class MZScaleInTransformer extends BasePageTransformer {
    public float minScale;

    public MZScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Throws IllegalStateException unless the page's parent is a RecyclerView whose own parent is
     * a ViewPager2.
     */
    public final ViewPager2 getViewPager(@NonNull View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();
        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }
        throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
    }

    @Override
    public void transformPage(@NonNull View page, float i) {
        ViewPager2 viewPager = getViewPager(page);

        float paddingX = viewPager.getPaddingLeft();
        float paddingY = viewPager.getPaddingRight();
        // Shifts the position by left padding as a fraction of the padded content width; e.g.
        // padding 50 on each side of a 600-wide pager gives 50 / 500 = 0.1.
        i -= paddingX / (viewPager.getMeasuredWidth() - paddingX - paddingY);

        // dis is the horizontal gap a page leaves on each side when scaled to minScale; e.g. width
        // 400 and minScale 0.8 give 400 * 0.2 / 2 = 40 px.
        final float dis = page.getWidth() * (1 - this.minScale) / 2.0f;
        if (i <= -1.0f) {
            page.setTranslationX(dis);
            page.setScaleX(this.minScale);
            page.setScaleY(this.minScale);
        } else {
            if (i <= 1.0d) {
                // Scale rises linearly from minScale at |i| = 1 to 1 at i = 0; with minScale 0.8
                // and i = 0.5 it is 0.8 + 0.2 * 0.5 = 0.9.
                float scaleFactor = (1.0f - this.minScale) * Math.abs(1.0f - Math.abs(i));
                float translationX = (-dis) * i;
                if (i <= -0.5d) {
                    translationX += (Math.abs(Math.abs(i) - 0.5f) / 0.5f);
                } else if (i >= 0.5d) {
                    translationX -= (Math.abs(Math.abs(i) - 0.5f) / 0.5f);
                }
                page.setTranslationX(translationX);
                page.setScaleX(this.minScale + scaleFactor);
                page.setScaleY(this.minScale + scaleFactor);
            } else {
                page.setScaleX(this.minScale);
                page.setScaleY(this.minScale);
                page.setTranslationX(-dis);
            }
        }
    }
}

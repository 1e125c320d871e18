/*
 * Replaces the LinearLayoutManager inside a Banner's ViewPager2 with a subclass whose smooth
 * scrolls last the banner's configured scroll time. applyScrollSpeed builds the replacement with
 * the old manager's orientation and installs it on the inner RecyclerView. It then uses reflection
 * to point ViewPager2's own mLayoutManager field, and those of its page-transformer and
 * scroll-event helpers, at the same instance, so all of them read from the manager that actually
 * lays out the pages.
 */
package com.syvonix.ui.widget.banner.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.ui.widget.banner.Banner;

import java.lang.reflect.Field;

public class ScrollSpeedManger extends LinearLayoutManager {
    /**
     * Read on every smooth scroll, so a later change to the banner's scroll time applies to later
     * scrolls.
     */
    public Banner banner;

    public ScrollSpeedManger(Banner banner, LinearLayoutManager linearLayoutManager) {
        super(banner.getContext(), linearLayoutManager.getOrientation(), false);
        this.banner = banner;
    }

    public static void applyScrollSpeed(Banner banner) {
        // Scroll times under 100 leave the default layout manager untouched; e.g. 50 returns here
        // while 300 proceeds.
        if (banner.getScrollTime() < 100) {
            return;
        }

        try {
            ViewGroup mViewPager2 = banner.getViewPager2();
            // Treats ViewPager2's first child as its inner RecyclerView; any other child makes the
            // cast throw, which the catch below absorbs.
            RecyclerView mRecyclerView = (RecyclerView) mViewPager2.getChildAt(0);
            mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            // Keeps the old orientation, but the constructor always passes reverseLayout false,
            // whatever the old manager used.
            ScrollSpeedManger scrollSpeedManger = new ScrollSpeedManger(banner, layoutManager);
            mRecyclerView.setLayoutManager(scrollSpeedManger);

            // Without this reflective write, ViewPager2 would keep querying the old manager, which
            // is no longer attached to the RecyclerView.
            Field mLayoutManagerField = ViewPager2.class.getDeclaredField("mLayoutManager");
            mLayoutManagerField.setAccessible(true);
            mLayoutManagerField.set(mViewPager2, scrollSpeedManger);

            Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            pageTransformerAdapterField.setAccessible(true);
            Object mPageTransformerAdapter = pageTransformerAdapterField.get(mViewPager2);
            // These helpers also hold their own layout manager field, so each one is patched when
            // present and skipped when null.
            if (mPageTransformerAdapter != null) {
                Class<?> mPageTransformerAdapterClass = mPageTransformerAdapter.getClass();
                Field mLayoutManager = mPageTransformerAdapterClass.getDeclaredField("mLayoutManager");
                mLayoutManager.setAccessible(true);
                mLayoutManager.set(mPageTransformerAdapter, scrollSpeedManger);
            }

            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            Object mScrollEventAdapter = scrollEventAdapterField.get(mViewPager2);
            if (mScrollEventAdapter != null) {
                Class<?> mScrollEventAdapterClass = mScrollEventAdapter.getClass();
                Field mLayoutManager = mScrollEventAdapterClass.getDeclaredField("mLayoutManager");
                mLayoutManager.setAccessible(true);
                mLayoutManager.set(mScrollEventAdapter, scrollSpeedManger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateTimeForDeceleration(int dx) {
                return getBanner(ScrollSpeedManger.this).getScrollTime();
            }
        };

        mLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mLinearSmoothScroller);
    }

    /**
     * Static accessor the anonymous scroller uses to reach the enclosing manager's banner.
     */
    public static Banner getBanner(ScrollSpeedManger scrollSpeedManger) {
        return scrollSpeedManger.banner;
    }

}

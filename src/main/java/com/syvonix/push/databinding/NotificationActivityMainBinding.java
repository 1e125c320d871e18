/*
 * View binding for notification_activity_main. It exposes typed references to the app bar, arrow
 * image, tab layout, toolbar and ViewPager2 under a ConstraintLayout root, and the container field
 * is that same root. inflate calls the layout inflater without attaching, adds the root to the
 * parent if asked, then passes it to bind. bind looks up each child by ID in a fixed order and
 * throws at the first one missing.
 */
package com.syvonix.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.push.R;
import com.syvonix.ui.skin.support.design.widget.SkinMaterialTabLayout;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class NotificationActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final SkinMaterialTabLayout tabLayout;

    @NonNull
    public final AdwCommonToolbar toolBar;

    @NonNull
    public final ViewPager2 vpNotification;

    /**
     * Stores the given references without checking them. bind is the path that verifies each
     * required view exists.
     */
    public NotificationActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                            @NonNull ConstraintLayout container, @NonNull ImageView ivArrow,
                                            @NonNull SkinMaterialTabLayout tabLayout,
                                            @NonNull AdwCommonToolbar toolBar, @NonNull ViewPager2 vpNotification) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.ivArrow = ivArrow;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.vpNotification = vpNotification;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so when a lookup returns null the break leaves that view's
        // ID in id for the error message after the block.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // container is the root itself cast to ConstraintLayout, not a separate child lookup.
            // A root of any other type throws ClassCastException here, before the remaining
            // lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            SkinMaterialTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.vp_notification;
            ViewPager2 vpNotification = ViewBindings.findChildViewById(rootView, id);
            if (vpNotification == null) {
                break missingId;
            }
            // Reached only when all five child lookups succeeded. The root appears twice, once as
            // rootView and once as container.
            return new NotificationActivityMainBinding((ConstraintLayout) rootView, appBar, container, ivArrow,
                    tabLayout, toolBar, vpNotification);
        }
        // Reached only through a break. The recorded ID is turned into its resource name, in
        // package:type/entry form, and reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotificationActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates with attachToParent false so that the returned view is the layout root itself,
        // while the parent still supplies layout params. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.notification_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

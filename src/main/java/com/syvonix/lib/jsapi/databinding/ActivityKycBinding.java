/*
 * View binding for the activity_kyc layout, pairing a ConstraintLayout root with a
 * FragmentContainerView and an AdwCommonToolbar. inflate builds and optionally attaches the view
 * tree. bind then resolves both children and throws, naming whichever ID is missing first.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityKycBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final AdwCommonToolbar toolbar;

    /**
     * navHostFragmentKyc is stored as navHostFragment; the field name drops the suffix that the
     * layout ID carries.
     */
    public ActivityKycBinding(@NonNull ConstraintLayout rootLayout,@NonNull FragmentContainerView navHostFragmentKyc,@NonNull AdwCommonToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.navHostFragment = navHostFragmentKyc;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityKycBinding bind(@NonNull View rootView) {
        // The fragment container is looked up before the toolbar, so if both are missing the
        // exception names nav_host_fragment_kyc.
        int id = R.id.nav_host_fragment_kyc;
        FragmentContainerView navHostFragmentKyc = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragmentKyc != null) {
            id = R.id.toolbar;
            AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ActivityKycBinding((ConstraintLayout) rootView, navHostFragmentKyc, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null for the one-argument inflate, since that overload passes false for
        // attachToParent. With true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_kyc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

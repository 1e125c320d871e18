/*
 * View binding for the activity_kyb_view_map layout. It gives typed access to the ConstraintLayout
 * root, a RelativeLayout detail panel, an ImageView with ID imageView3, a position TextView and a
 * toolbar. inflate creates the tree, and bind resolves the four children, returning a binding only
 * when all are found.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityKybViewMapBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final ImageView mapImage;

    @NonNull
    public final TextView positionDetail;

    @NonNull
    public final AdwCommonToolbar toolbar;

    /**
     * The imageView3 argument becomes the mapImage field, so this field name does not follow its
     * layout ID.
     */
    public ActivityKybViewMapBinding(@NonNull ConstraintLayout rootLayout,@NonNull RelativeLayout detailLayout,@NonNull ImageView imageView3,@NonNull TextView positionDetail,@NonNull AdwCommonToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.mapImage = imageView3;
        this.positionDetail = positionDetail;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityKybViewMapBinding bind(@NonNull View rootView) {
        // Lookups go detail_layout, imageView3, position_detail, then toolbar. id is updated
        // before each one, so a missing position_detail produces an exception naming that
        // resource.
        int id = R.id.detail_layout;
        RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailLayout != null) {

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 != null) {

                id = R.id.position_detail;
                TextView positionDetail = ViewBindings.findChildViewById(rootView, id);
                if (positionDetail != null) {

                    id = R.id.toolbar;
                    AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // All four children must exist and the root must be a ConstraintLayout;
                        // otherwise no binding is returned.
                        return new ActivityKybViewMapBinding((ConstraintLayout) rootView, detailLayout, imageView3, positionDetail, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityKybViewMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKybViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is not attached during inflation. It is added to parent afterwards
        // only when attachToParent is true, which requires a non-null parent. The one-argument
        // inflate passes null and false, so it never attaches.
        View root = inflater.inflate(R.layout.activity_kyb_view_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

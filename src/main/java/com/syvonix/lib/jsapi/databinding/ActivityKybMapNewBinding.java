/*
 * View binding for the activity_kyb_map_new layout, holding the ConstraintLayout root and eight
 * children: a custom confirm button, two image views, a search container, an AdwProgress step bar,
 * a toolbar and two text views. inflate produces the view tree without attaching it, optionally
 * adds it to a parent, and passes it to bind. bind resolves the children one by one and builds the
 * binding only when all eight are present.
 */
package com.syvonix.lib.jsapi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.jsapi.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.progress.AdwProgress;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityKybMapNewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AdwCustomButton confirmButton;

    @NonNull
    public final ImageView bottomBg;

    @NonNull
    public final ImageView myLocation;

    @NonNull
    public final FrameLayout layoutSearch;

    @NonNull
    public final AdwProgress stepBar;

    @NonNull
    public final AdwCommonToolbar toolbar;

    @NonNull
    public final TextView whatLocationText;

    @NonNull
    public final TextView whereTitleText;

    /**
     * Constructor arguments keep the ID-style names such as btnConfirm, while the fields use
     * others such as confirmButton. This argument order must match the order in which bind passes
     * the views.
     */
    public ActivityKybMapNewBinding(@NonNull ConstraintLayout rootLayout,@NonNull AdwCustomButton btnConfirm,@NonNull ImageView bottomBg,@NonNull ImageView myLocation,@NonNull FrameLayout layoutSearch,@NonNull AdwProgress stepBar,@NonNull AdwCommonToolbar toolbar,@NonNull TextView whatLocationText,@NonNull TextView whereTitleText) {
        this.rootLayout = rootLayout;
        this.confirmButton = btnConfirm;
        this.bottomBg = bottomBg;
        this.myLocation = myLocation;
        this.layoutSearch = layoutSearch;
        this.stepBar = stepBar;
        this.toolbar = toolbar;
        this.whatLocationText = whatLocationText;
        this.whereTitleText = whereTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityKybMapNewBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. On the first null, the nested ifs fall through to the
        // throw, whose message uses that id's resource name. A missing iv_my_location, for
        // example, reports that entry rather than btnConfirm.
        int id = R.id.btnConfirm;
        AdwCustomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm != null) {

            // The iv_ and tv_ IDs map to the bottomBg, myLocation, whatLocationText and
            // whereTitleText fields.
            id = R.id.iv_bottom_bg;
            ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomBg != null) {

                id = R.id.iv_my_location;
                ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
                if (ivMyLocation != null) {

                    id = R.id.layoutSearch;
                    FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
                    if (layoutSearch != null) {
                        id = R.id.step_bar;
                        // step_bar must be an AdwProgress. findChildViewById is typed by the
                        // assignment, so a view of another class fails with a ClassCastException
                        // here.
                        AdwProgress stepBar = ViewBindings.findChildViewById(rootView, id);
                        if (stepBar != null) {
                            id = R.id.toolbar;
                            AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {

                                id = R.id.tv_what_location;
                                TextView tvWhatLocation = ViewBindings.findChildViewById(rootView, id);
                                if (tvWhatLocation != null) {

                                    id = R.id.tv_where_title;
                                    TextView tvWhereTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvWhereTitle != null) {
                                        // Children are passed in declaration order. Swapping the
                                        // two ImageView or the two TextView arguments would
                                        // compile but bind the wrong views.
                                        return new ActivityKybMapNewBinding((ConstraintLayout) rootView, btnConfirm, ivBottomBg, ivMyLocation, layoutSearch, stepBar, toolbar, tvWhatLocation, tvWhereTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityKybMapNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKybMapNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but the view is added only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_kyb_map_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

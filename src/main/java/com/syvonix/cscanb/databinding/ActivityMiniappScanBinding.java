/*
 * Gives typed, non-null references to the root and nine child views of the activity_miniapp_scan
 * layout. Both inflate overloads inflate the layout and end in bind. bind looks up each child by
 * ID among the root's descendants, in a fixed order, and passes them all to the constructor. If
 * any lookup returns null, no binding is made and bind throws a NullPointerException naming that
 * ID. The fields are final and set only by the constructor, so a binding never changes after it is
 * built.
 */
package com.syvonix.cscanb.databinding;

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

import com.syvonix.cscanb.R;
import com.syvonix.qrcode.ZXingView;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class ActivityMiniappScanBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout; getRoot hands it back, and
     * the caller places it when inflate did not attach it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView chooseImg;

    @NonNull
    public final TextView f2fPay;

    @NonNull
    public final FrameLayout flToolBar;

    @NonNull
    public final ImageView imageViewScanBorder;

    @NonNull
    public final ImageView imgLightScanQr;

    @NonNull
    public final ConstraintLayout scan;

    @NonNull
    public final TextView tapToTurn;

    @NonNull
    public final AdwCommonToolbar toolbar;

    @NonNull
    public final ZXingView zxingview;

    public ActivityMiniappScanBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chooseImg, @NonNull TextView f2fPay, @NonNull FrameLayout flToolBar,
            @NonNull ImageView imageViewScanBorder, @NonNull ImageView imgLightScanQr,
            @NonNull ConstraintLayout scan, @NonNull TextView tapToTurn,
            @NonNull AdwCommonToolbar toolbar, @NonNull ZXingView zxingview) {
        this.rootView = rootView;
        this.chooseImg = chooseImg;
        this.f2fPay = f2fPay;
        this.flToolBar = flToolBar;
        this.imageViewScanBorder = imageViewScanBorder;
        this.imgLightScanQr = imgLightScanQr;
        this.scan = scan;
        this.tapToTurn = tapToTurn;
        this.toolbar = toolbar;
        this.zxingview = zxingview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMiniappScanBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiniappScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so parent only supplies layout params to the
        // inflater; the addView below attaches the root before bind runs.
        View root = inflater.inflate(R.layout.activity_miniapp_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMiniappScanBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing ends the block and is reported by ID.
        int id;
        // id lives outside the labelled block, so after a break it still holds the ID that failed.
        // The lookup order decides which ID is reported: with f2f_pay and toolbar both absent,
        // f2f_pay is named because it is checked second.
        missingId: {
            id = R.id.choose_img;
            TextView chooseImg = ViewBindings.findChildViewById(rootView, id);
            if (chooseImg == null) {
                break missingId;
            }

            id = R.id.f2f_pay;
            TextView f2fPay = ViewBindings.findChildViewById(rootView, id);
            if (f2fPay == null) {
                break missingId;
            }

            id = R.id.fl_tool_bar;
            FrameLayout flToolBar = ViewBindings.findChildViewById(rootView, id);
            if (flToolBar == null) {
                break missingId;
            }

            id = R.id.imageViewScanBorder;
            ImageView imageViewScanBorder = ViewBindings.findChildViewById(rootView, id);
            if (imageViewScanBorder == null) {
                break missingId;
            }

            id = R.id.img_light_scan_qr;
            ImageView imgLightScanQr = ViewBindings.findChildViewById(rootView, id);
            if (imgLightScanQr == null) {
                break missingId;
            }

            id = R.id.scan;
            ConstraintLayout scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }

            id = R.id.tap_to_turn;
            TextView tapToTurn = ViewBindings.findChildViewById(rootView, id);
            if (tapToTurn == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.zxingview;
            ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
            if (zxingview == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; a root of another view type fails here
            // with ClassCastException, not the missing-view message.
            return new ActivityMiniappScanBinding((ConstraintLayout) rootView, chooseImg, f2fPay,
                    flToolBar, imageViewScanBorder, imgLightScanQr, scan, tapToTurn, toolbar,
                    zxingview);
        }
        // getResourceName returns the package:type/entry form, so the message carries the absent
        // ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

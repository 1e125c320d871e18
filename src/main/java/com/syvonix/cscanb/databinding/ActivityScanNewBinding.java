/*
 * Gives typed, non-null references to the ConstraintLayout root and eleven child views of the
 * activity_scan_new layout, among them a MaskView and a ZXingView. inflate builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind finds each child by ID among
 * the root's descendants, in a fixed order. The binding is constructed only after all eleven are
 * found; the first one missing stops the search and raises a NullPointerException with its
 * resource name. Unlike the other two scan bindings, choose_img is typed as an ImageView here.
 */
package com.syvonix.cscanb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.cscanb.R;
import com.syvonix.cscanb.weights.MaskView;
import com.syvonix.qrcode.ZXingView;

public final class ActivityScanNewBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind; getRoot returns it typed as ConstraintLayout, and
     * the caller places it itself when inflate did not attach it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bar;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView chooseImg;

    @NonNull
    public final TextView f2fPay;

    @NonNull
    public final FrameLayout flToolBar;

    @NonNull
    public final ImageView imageViewScanBorder;

    @NonNull
    public final ImageView imgLightScanQr;

    @NonNull
    public final MaskView maskView;

    @NonNull
    public final ConstraintLayout scan;

    @NonNull
    public final LinearLayout vgProfile;

    @NonNull
    public final ZXingView zxingview;

    /**
     * Takes the twelve views in the order bind collects them and stores them unchecked, so only
     * instances built by bind are sure to hold no null.
     */
    public ActivityScanNewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bar,
            @NonNull ImageView btnClose, @NonNull ImageView chooseImg, @NonNull TextView f2fPay,
            @NonNull FrameLayout flToolBar, @NonNull ImageView imageViewScanBorder,
            @NonNull ImageView imgLightScanQr, @NonNull MaskView maskView,
            @NonNull ConstraintLayout scan, @NonNull LinearLayout vgProfile,
            @NonNull ZXingView zxingview) {
        this.rootView = rootView;
        this.bar = bar;
        this.btnClose = btnClose;
        this.chooseImg = chooseImg;
        this.f2fPay = f2fPay;
        this.flToolBar = flToolBar;
        this.imageViewScanBorder = imageViewScanBorder;
        this.imgLightScanQr = imgLightScanQr;
        this.maskView = maskView;
        this.scan = scan;
        this.vgProfile = vgProfile;
        this.zxingview = zxingview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and false, the root is returned detached and without layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent is used only for layout params,
        // and addView below attaches the root before bind.
        View root = inflater.inflate(R.layout.activity_scan_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanNewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing ends the block and is reported by ID.
        int id;
        // id is assigned before each lookup and kept after a break, so it names the first absent
        // child in this order. With maskView and zxingview both missing, maskView, the eighth
        // checked, is reported.
        missingId: {
            id = R.id.bar;
            LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.choose_img;
            ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.maskView;
            MaskView maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.scan;
            ConstraintLayout scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }

            id = R.id.vgProfile;
            LinearLayout vgProfile = ViewBindings.findChildViewById(rootView, id);
            if (vgProfile == null) {
                break missingId;
            }

            id = R.id.zxingview;
            ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
            if (zxingview == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout; a root of another type throws
            // ClassCastException here after all the lookups succeed.
            return new ActivityScanNewBinding((ConstraintLayout) rootView, bar, btnClose,
                    chooseImg, f2fPay, flToolBar, imageViewScanBorder, imgLightScanQr, maskView,
                    scan, vgProfile, zxingview);
        }
        // getResourceName expands the failed ID to its package:type/entry name, which the message
        // appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed, non-null references to the FrameLayout root and nine child views of the
 * activity_scan layout. The child IDs and types match those in ActivityMiniappScanBinding; only
 * the root type differs. inflate produces the view tree, and bind resolves each child by ID in a
 * fixed order, building the binding only when all nine are found. A missing child stops the
 * lookups and becomes a NullPointerException carrying its resource name.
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

public final class ActivityScanBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; getRoot returns it with that type, narrowing
     * the View that the ViewBinding interface declares.
     */
    @NonNull
    public final FrameLayout rootView;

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

    /**
     * Assigns each reference once; nothing here rejects null, so the non-null promise holds only
     * for instances built by bind.
     */
    public ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull TextView chooseImg,
            @NonNull TextView f2fPay, @NonNull FrameLayout flToolBar,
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
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is left for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent, if given, only shapes the root's layout
        // params. Attaching is done by addView, so it happens before the children are bound.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing ends the block and is reported by ID.
        int id;
        // Each break leaves id at the ID just tried, so only the first absent view in this order
        // is reported. If scan and zxingview were both missing, the message would name scan.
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

            // A root that is not a FrameLayout fails this cast with ClassCastException, even when
            // every child was found.
            return new ActivityScanBinding((FrameLayout) rootView, chooseImg, f2fPay, flToolBar,
                    imageViewScanBorder, imgLightScanQr, scan, tapToTurn, toolbar, zxingview);
        }
        // Reached only by a break; getResourceName turns the failed int ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the view tree inflated from R.layout.verify_fragment_liveness_tip in an object whose final
 * fields hold the ConstraintLayout root, a hint ImageView, two SkinCompatView lines, a
 * SkinCompatLinearLayout, a toolbar, two TextViews and an AdwCustomButton. The inflate overloads
 * create the view and pass it to bind. bind looks up all eight children in a fixed order and calls
 * the constructor only once each is found. A missing child ends bind with a NullPointerException
 * naming the ID that failed, so no half-filled binding exists.
 */
package com.syvonix.lib.verify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.lib.verify.R;
import com.syvonix.ui.skin.support.widget.SkinCompatLinearLayout;
import com.syvonix.ui.skin.support.widget.SkinCompatView;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class VerifyFragmentLivenessTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final SkinCompatView line1;

    @NonNull
    public final SkinCompatView line2;

    @NonNull
    public final SkinCompatLinearLayout rulesLayout;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final AdwCustomButton takeSelfieButton;

    @NonNull
    public final AdwCommonToolbar toolbar;

    @NonNull
    public final TextView title;

    /**
     * The parameter order differs from the field order. Toolbar comes before subTitle here, so a
     * direct caller must follow the parameters, not the field list, or same-typed TextViews could
     * be swapped without a compile error.
     */
    public VerifyFragmentLivenessTipBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView hintIcon, @NonNull SkinCompatView line1,
            @NonNull SkinCompatView line2, @NonNull SkinCompatLinearLayout rulesLayout,
            @NonNull AdwCommonToolbar toolbar, @NonNull TextView subTitle,
            @NonNull AdwCustomButton takeSelfieButton, @NonNull TextView title) {
        this.root = root;
        this.hintIcon = hintIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.rulesLayout = rulesLayout;
        this.subTitle = subTitle;
        this.takeSelfieButton = takeSelfieButton;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerifyFragmentLivenessTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFragmentLivenessTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, shapes the root's layout params, and attachment is a separate step
        // below that needs a non-null parent.
        View root = inflater.inflate(R.layout.verify_fragment_liveness_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFragmentLivenessTipBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID kept for the error message.
        int id;
        missingId: {
            // Field names differ from IDs here: hintIcon reads iv_hint_icon, rulesLayout reads
            // ll_rules, subTitle reads tv_sub_title and title reads tv_title.
            id = com.syvonix.lib.verify.R.id.iv_hint_icon;
            ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hintIcon == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.line1;
            // The lookup result is assigned to the variable's type, so a view with this ID that is
            // not a SkinCompatView fails with ClassCastException rather than reaching the null
            // check.
            SkinCompatView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.line2;
            SkinCompatView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.ll_rules;
            SkinCompatLinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
            if (rulesLayout == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.toolbar;
            AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.tv_sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.tv_take_a_selfie;
            // takeSelfieButton is read from R.id.tv_take_a_selfie and must be an AdwCustomButton.
            AdwCustomButton takeSelfieButton = ViewBindings.findChildViewById(rootView, id);
            if (takeSelfieButton == null) {
                break missingId;
            }

            id = com.syvonix.lib.verify.R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, with toolbar before
            // subTitle, which differs from the lookup order above.
            return new VerifyFragmentLivenessTipBinding((ConstraintLayout) rootView, hintIcon,
                    line1, line2, rulesLayout, toolbar, subTitle, takeSelfieButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the fragment_atuo_biometric_loading layout and resolves five of its descendants (an
 * image, two text views and two linear layouts) into final fields under a FrameLayout root.
 * Callers either inflate, which creates the view tree and may attach it, or call bind on a tree
 * they already have. bind checks each ID in turn and stops at the first one it cannot find, so the
 * exception reports exactly one missing view and the later ones are not searched.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;

public final class FragmentAtuoBiometricLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView ivLogoYellow;

    @NonNull
    public final TextView lastLoggedInPhoneNumberText;

    @NonNull
    public final TextView lastLoggedInPhoneNumberTitleText;

    @NonNull
    public final LinearLayout llLoadingLogo;

    @NonNull
    public final LinearLayout llQiLogo;

    /**
     * Keeps each reference unchanged and does no lookups; building an instance this way skips the
     * missing-view check done in bind.
     */
    public FragmentAtuoBiometricLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogoYellow,
            @NonNull TextView lastLoggedInPhoneNumberText, @NonNull TextView lastLoggedInPhoneNumberTitleText,
            @NonNull LinearLayout llLoadingLogo, @NonNull LinearLayout llQiLogo) {
        this.root = rootView;
        this.ivLogoYellow = ivLogoYellow;
        this.lastLoggedInPhoneNumberText = lastLoggedInPhoneNumberText;
        this.lastLoggedInPhoneNumberTitleText = lastLoggedInPhoneNumberTitleText;
        this.llLoadingLogo = llLoadingLogo;
        this.llQiLogo = llQiLogo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAtuoBiometricLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAtuoBiometricLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attachment happens afterwards
        // through addView, so a true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_atuo_biometric_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAtuoBiometricLoadingBinding bind(@NonNull View rootView) {
// Updated before every lookup so that, after a break, it still holds the ID that came back null.
int id;
// The label and the later String local share the name missingId; Java keeps labels and variables
// in separate namespaces, so they do not clash.
missingId:
      {
        id = R.id.iv_logo_yellow;
        ImageView ivLogoYellow = ViewBindings.findChildViewById(rootView, id);
        if (ivLogoYellow == null) {
          break missingId;
        }

        id = R.id.last_logged_in_phone_number_text_view;
        TextView lastLoggedInPhoneNumberText = ViewBindings.findChildViewById(rootView, id);
        if (lastLoggedInPhoneNumberText == null) {
          break missingId;
        }

        id = R.id.last_logged_in_phone_number_title_text_view;
        TextView lastLoggedInPhoneNumberTitleText = ViewBindings.findChildViewById(rootView, id);
        if (lastLoggedInPhoneNumberTitleText == null) {
          break missingId;
        }

        id = R.id.ll_loading_logo;
        LinearLayout llLoadingLogo = ViewBindings.findChildViewById(rootView, id);
        if (llLoadingLogo == null) {
          break missingId;
        }

        id = R.id.ll_qi_logo;
        LinearLayout llQiLogo = ViewBindings.findChildViewById(rootView, id);
        if (llQiLogo == null) {
          break missingId;
        }

        // Reached only when all five lookups succeed; the cast to FrameLayout throws
        // ClassCastException if the inflated root is another type.
        return new FragmentAtuoBiometricLoadingBinding((FrameLayout) rootView, ivLogoYellow,
            lastLoggedInPhoneNumberText, lastLoggedInPhoneNumberTitleText, llLoadingLogo, llQiLogo);
      }
      // For example, if the first four views are found but ll_qi_logo is not, id is
      // R.id.ll_qi_logo and its resource name goes into the NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

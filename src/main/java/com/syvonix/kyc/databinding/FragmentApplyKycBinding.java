/*
 * Wraps the apply-KYC layout, whose only bound view is its ConstraintLayout root, so inflate and
 * bind reduce to creating the layout and casting the root.
 */
package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvonix.kyc.R;

public final class FragmentApplyKycBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentApplyKycBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentApplyKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apply_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyKycBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null test is the only guard; a root that is not a
    // ConstraintLayout still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentApplyKycBinding((ConstraintLayout) rootView);
  }
}

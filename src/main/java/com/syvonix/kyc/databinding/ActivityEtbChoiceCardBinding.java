package com.syvonix.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syvonix.kyc.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

/**
 * Binding for activity_etb_choice_card (the layout of its page, with the views the page looks up).
 */
public final class ActivityEtbChoiceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton btnHas;

  @NonNull
  public final AdwCustomButton btnNoHas;

  private ActivityEtbChoiceCardBinding(@NonNull LinearLayout rootView, @NonNull AdwCustomButton btnHas, @NonNull AdwCustomButton btnNoHas) {
    this.rootView = rootView;
    this.btnHas = btnHas;
    this.btnNoHas = btnNoHas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEtbChoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtbChoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_etb_choice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtbChoiceCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_has;
      AdwCustomButton btnHas = ViewBindings.findChildViewById(rootView, id);
      if (btnHas == null) {
        break missingId;
      }

      id = R.id.btn_no_has;
      AdwCustomButton btnNoHas = ViewBindings.findChildViewById(rootView, id);
      if (btnNoHas == null) {
        break missingId;
      }

      return new ActivityEtbChoiceCardBinding((LinearLayout) rootView, btnHas, btnNoHas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the payment preference layout: a save button and its container, add and edit card icons, a
 * toolbar spacer, a card list and a custom toolbar, all under a ConstraintLayout root. `inflate`
 * creates the tree and forwards it to `bind`. `bind` checks seven child ids in turn and builds the
 * holder only when all of them are present. The first absent id stops the search and is reported
 * by its resource name in a NullPointerException.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class FragmentPaymentPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdwCustomButton dialogBtnSave;

  /**
   * The container and the button inside it are both required ids, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final FrameLayout dialogBtnSaveContainer;

  @NonNull
  public final ImageView paymentAddCard;

  @NonNull
  public final ImageView paymentEditCard;

  /**
   * This field is typed as a plain View, so the layout may use any view class for this spacer
   * without breaking the binding; callers get only View methods on it.
   */
  @NonNull
  public final View paymentToolbarEndSpace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdwCommonToolbar toolbar;

  public FragmentPaymentPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdwCustomButton dialogBtnSave, @NonNull FrameLayout dialogBtnSaveContainer,
      @NonNull ImageView paymentAddCard, @NonNull ImageView paymentEditCard,
      @NonNull View paymentToolbarEndSpace, @NonNull RecyclerView recyclerView,
      @NonNull AdwCommonToolbar toolbar) {
    this.rootView = rootView;
    this.dialogBtnSave = dialogBtnSave;
    this.dialogBtnSaveContainer = dialogBtnSaveContainer;
    this.paymentAddCard = paymentAddCard;
    this.paymentEditCard = paymentEditCard;
    this.paymentToolbarEndSpace = paymentToolbarEndSpace;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added through addView only after inflation, so the
    // root is attached exactly once; a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_payment_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups matters only for error reporting: if both dialog_btn_save and
      // toolbar are missing, the message names dialog_btn_save because it is checked first.
      id = R.id.dialog_btn_save;
      AdwCustomButton dialogBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSave == null) {
        break missingId;
      }

      id = R.id.dialog_btn_save_container;
      FrameLayout dialogBtnSaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSaveContainer == null) {
        break missingId;
      }

      id = R.id.payment_add_card;
      ImageView paymentAddCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddCard == null) {
        break missingId;
      }

      id = R.id.payment_edit_card;
      ImageView paymentEditCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentEditCard == null) {
        break missingId;
      }

      id = R.id.payment_toolbar_end_space;
      View paymentToolbarEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolbarEndSpace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdwCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven children are non-null at this point; the cast of the root to ConstraintLayout is
      // the one check that the labeled block does not guard.
      return new FragmentPaymentPreferenceBinding((ConstraintLayout) rootView, dialogBtnSave,
          dialogBtnSaveContainer, paymentAddCard, paymentEditCard, paymentToolbarEndSpace,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

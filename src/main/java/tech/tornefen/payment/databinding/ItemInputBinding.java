/*
 * Holds typed references to the views of the item_input layout: a title, a hint text, an
 * SdkEditTextInput field, a card icon, a help icon, a LinearLayout and an error text. inflate
 * builds the view tree and hands it to bind. bind resolves the seven children by ID in declaration
 * order and constructs the binding only when all of them are present. The first missing child
 * aborts with a NullPointerException naming that ID, and the children after it are not looked up.
 */
package tech.tornefen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.tornefen.payment.R;
import tech.tornefen.payment.ui.card.SdkEditTextInput;

public final class ItemInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView etHint;

  @NonNull
  public final SdkEditTextInput etInput;

  @NonNull
  public final ImageView icCard;

  @NonNull
  public final AppCompatImageView icHelp;

  @NonNull
  public final LinearLayout layInput;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private ItemInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etHint,
      @NonNull SdkEditTextInput etInput, @NonNull ImageView icCard,
      @NonNull AppCompatImageView icHelp, @NonNull LinearLayout layInput, @NonNull TextView tvError,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etHint = etHint;
    this.etInput = etInput;
    this.icCard = icCard;
    this.icHelp = icHelp;
    this.layInput = layInput;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never lets the inflater attach; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the failing ID ready for
    // the message below.
    missingId: {
      id = R.id.et_hint;
      TextView etHint = ViewBindings.findChildViewById(rootView, id);
      if (etHint == null) {
        break missingId;
      }

      id = R.id.et_input;
      // Typed as SdkEditTextInput, so the view at et_input must be that class or a subclass, or
      // the assignment throws ClassCastException.
      SdkEditTextInput etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ic_card;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.ic_help;
      AppCompatImageView icHelp = ViewBindings.findChildViewById(rootView, id);
      if (icHelp == null) {
        break missingId;
      }

      id = R.id.lay_input;
      LinearLayout layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to ConstraintLayout, which throws if the
      // layout's root has another type.
      return new ItemInputBinding((ConstraintLayout) rootView, etHint, etInput, icCard, icHelp,
          layInput, tvError, tvTitle);
    }
    // Builds the error from the failing ID's resource name rather than the raw int, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

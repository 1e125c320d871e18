/*
 * Wraps the views of the fragment_result layout so callers reach the continue button, result icon,
 * Lottie success animation and the two text views through typed fields instead of repeated
 * lookups. Both inflate overloads lead into bind. bind looks up each child by ID in a fixed order
 * and builds the holder only when every one is found. A missing child stops the lookup at that ID
 * and raises a NullPointerException naming the resource, so a layout that drops or renames one of
 * these views fails at bind time rather than later.
 */
package tech.tornefen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tech.tornefen.payment.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView icResult;

  @NonNull
  public final LottieAnimationView laSuccessAnimation;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResult;

  private FragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView icResult,
      @NonNull LottieAnimationView laSuccessAnimation, @NonNull TextView tvDescription,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.icResult = icResult;
    this.laSuccessAnimation = laSuccessAnimation;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so its layout params apply to the
    // root. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID that was not
    // found, so all five checks share one error path.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ic_result;
      ImageView icResult = ViewBindings.findChildViewById(rootView, id);
      if (icResult == null) {
        break missingId;
      }

      id = R.id.la_success_animation;
      LottieAnimationView laSuccessAnimation = ViewBindings.findChildViewById(rootView, id);
      if (laSuccessAnimation == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentResultBinding((ConstraintLayout) rootView, btnContinue, icResult,
          laSuccessAnimation, tvDescription, tvResult);
    }
    // id is the last ID assigned, the one whose lookup failed; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

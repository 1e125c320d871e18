/*
 * Binds the popup_window_new layout, exposing up and down arrow images, the popup container and an
 * info text. bind looks up arrow_down, arrow_up and tv_info_new by ID in that order and stops at
 * the first one missing with a NullPointerException that names it. llPopup is never looked up: it
 * is the root LinearLayout itself, so getRoot and llPopup return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.tornefen.payment.R;

public final class PopupWindowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final TextView tvInfoNew;

  private PopupWindowNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull LinearLayout llPopup, @NonNull TextView tvInfoNew) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.llPopup = llPopup;
    this.tvInfoNew = tvInfoNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, addView attaches the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // The root layout doubles as the popup container.
      LinearLayout llPopup = (LinearLayout) rootView;

      // Checked after the root is taken as llPopup, so a missing info text still fails the whole
      // bind even though llPopup needed no lookup.
      id = R.id.tv_info_new;
      TextView tvInfoNew = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoNew == null) {
        break missingId;
      }

      // The root and llPopup arguments are the same LinearLayout; the cast throws
      // ClassCastException if the layout's root is another type.
      return new PopupWindowNewBinding((LinearLayout) rootView, arrowDown, arrowUp, llPopup,
          tvInfoNew);
    }
    // id holds whichever of the three looked-up IDs failed last, and is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

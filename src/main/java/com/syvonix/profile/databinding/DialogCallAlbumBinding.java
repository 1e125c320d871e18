/*
 * Binds the album dialog layout, a LinearLayout root with a close button and the text views
 * tvAlbum and tvTakePhoto, to final non-null fields. inflate builds the view tree from the layout
 * and passes it to bind. bind finds each child by id in a fixed order and refuses to construct the
 * binding if any is absent.
 */
package com.syvonix.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.profile.R;
import com.syvonix.ui.widget.button.AdwCustomButton;

public final class DialogCallAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdwCustomButton close;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  /**
   * Takes views already found; the non-null contract on the fields is enforced by bind, not here.
   */
  public DialogCallAlbumBinding(@NonNull LinearLayout rootView, @NonNull AdwCustomButton close,
      @NonNull TextView tvAlbum, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.close = close;
    this.tvAlbum = tvAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the dialog's own root; a non-null parent is
    // only used for layout params unless attachToParent asks addView to attach it.
    View root = inflater.inflate(R.layout.dialog_call_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallAlbumBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after an early break it names the missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if close and tvAlbum are both absent only close is
      // reported.
      id = R.id.close;
      AdwCustomButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogCallAlbumBinding((LinearLayout) rootView, close, tvAlbum, tvTakePhoto);
    }
    // getResourceName turns the failing id into its full name, ending in the form "id/close", for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

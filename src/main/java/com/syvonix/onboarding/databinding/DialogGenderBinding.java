/*
 * Creates typed references to the dialog_gender layout, whose root is a LinearLayout. Both inflate
 * overloads inflate the layout and pass the root to bind, and bind also serves roots inflated by
 * other code. bind resolves seven required children: four ImageViews and three RelativeLayouts. It
 * looks them up in field order and throws a NullPointerException naming the first missing id. The
 * resulting binding holds final fields, fixed once the constructor has run.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;

public final class DialogGenderBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts its input to LinearLayout only after all seven children are
   * found, so another root type gives ClassCastException then.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView femaleChoose;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView maleChoose;

  @NonNull
  public final ImageView otherChoose;

  /**
   * vgFemale, vgMale and vgOther are the three RelativeLayout fields; bind finds each by the id of
   * the same spelling.
   */
  @NonNull
  public final RelativeLayout vgFemale;

  @NonNull
  public final RelativeLayout vgMale;

  @NonNull
  public final RelativeLayout vgOther;

  /**
   * Stores all eight references unchanged; direct callers bypassing bind carry the burden of
   * passing non-null views, as nothing here checks.
   */
  public DialogGenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView femaleChoose,
      @NonNull ImageView imgClose, @NonNull ImageView maleChoose, @NonNull ImageView otherChoose,
      @NonNull RelativeLayout vgFemale, @NonNull RelativeLayout vgMale,
      @NonNull RelativeLayout vgOther) {
    this.rootView = rootView;
    this.femaleChoose = femaleChoose;
    this.imgClose = imgClose;
    this.maleChoose = maleChoose;
    this.otherChoose = otherChoose;
    this.vgFemale = vgFemale;
    this.vgMale = vgMale;
    this.vgOther = vgOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment is a separate addView, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // female_choose is looked up first, so if it and vgOther are both absent, the message
      // reports female_choose.
      id = R.id.female_choose;
      ImageView femaleChoose = ViewBindings.findChildViewById(rootView, id);
      if (femaleChoose == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Ids mix snake case (male_choose) and camel case (vgMale); each lookup must match the
      // layout's spelling exactly or bind throws.
      id = R.id.male_choose;
      ImageView maleChoose = ViewBindings.findChildViewById(rootView, id);
      if (maleChoose == null) {
        break missingId;
      }

      id = R.id.other_choose;
      ImageView otherChoose = ViewBindings.findChildViewById(rootView, id);
      if (otherChoose == null) {
        break missingId;
      }

      id = R.id.vgFemale;
      RelativeLayout vgFemale = ViewBindings.findChildViewById(rootView, id);
      if (vgFemale == null) {
        break missingId;
      }

      id = R.id.vgMale;
      RelativeLayout vgMale = ViewBindings.findChildViewById(rootView, id);
      if (vgMale == null) {
        break missingId;
      }

      id = R.id.vgOther;
      RelativeLayout vgOther = ViewBindings.findChildViewById(rootView, id);
      if (vgOther == null) {
        break missingId;
      }

      return new DialogGenderBinding((LinearLayout) rootView, femaleChoose, imgClose, maleChoose,
          otherChoose, vgFemale, vgMale, vgOther);
    }
    // id holds the failed lookup; getResourceName yields its package:id/entry form, e.g. ending in
    // id/vgMale when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

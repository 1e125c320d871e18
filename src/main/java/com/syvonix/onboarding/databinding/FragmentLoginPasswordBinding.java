/*
 * Inflates the fragment_login_password layout and binds a button, a checkbox, an edit text and two
 * text views to final fields under a LinearLayout root. inflate creates the tree and may attach it
 * before handing it to bind, which can also be given a tree inflated elsewhere. bind walks the IDs
 * in a fixed order and throws at the first one it cannot find, naming it in the message, so no
 * binding is built with a view missing.
 */
package com.syvonix.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.onboarding.R;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.syvonix.ui.widget.edittext.AdwEditText;

public final class FragmentLoginPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AdwCustomButton btnNext;

    @NonNull
    public final CheckBox cbPwd1;

    @NonNull
    public final AdwEditText edtPwd1;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView txvSms;

    /**
     * Stores the references directly; the annotations are hints for lint and add no null checks at
     * run time.
     */
    public FragmentLoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull AdwCustomButton btnNext,
            @NonNull CheckBox cbPwd1, @NonNull AdwEditText edtPwd1, @NonNull TextView text,
            @NonNull TextView txvSms) {
        this.root = rootView;
        this.btnNext = btnNext;
        this.cbPwd1 = cbPwd1;
        this.edtPwd1 = edtPwd1;
        this.text = text;
        this.txvSms = txvSms;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params; addView then attaches
        // explicitly and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
// Holds the ID being searched so the code after the labeled block can report it.
int id;
missingId:
      {
        id = R.id.btnNext;
        AdwCustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
          break missingId;
        }

        // The lookup returns null when no view has this ID, which sends control to the throw below
        // with id set to R.id.cb_pwd1.
        id = R.id.cb_pwd1;
        CheckBox cbPwd1 = ViewBindings.findChildViewById(rootView, id);
        if (cbPwd1 == null) {
          break missingId;
        }

        id = R.id.edtPwd1;
        AdwEditText edtPwd1 = ViewBindings.findChildViewById(rootView, id);
        if (edtPwd1 == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.txvSms;
        TextView txvSms = ViewBindings.findChildViewById(rootView, id);
        if (txvSms == null) {
          break missingId;
        }

        // All five lookups succeeded; the cast throws ClassCastException if the root is not a
        // LinearLayout.
        return new FragmentLoginPasswordBinding((LinearLayout) rootView, btnNext, cbPwd1, edtPwd1, text,
            txvSms);
      }
      // Only a break reaches this point: if btnNext is missing, id is R.id.btnNext, its resource
      // name goes into the message, and none of the later views are searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for notification_fragment_settings_option: a ConstraintLayout root holding a snack
 * bar, a RecyclerView of options, a ShadowLayout tip and a toolbar. inflate inflates without
 * attaching, optionally adds the root to the parent, then passes it to bind. bind resolves the
 * four children by ID and throws naming the first one missing.
 */
package com.syvonix.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.common.view.AdwSnackBar;
import com.syvonix.push.R;
import com.syvonix.ui.widget.shadow.ShadowLayout;
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar;

public final class NotificationFragmentSettingsOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdwSnackBar asbTip;

    @NonNull
    public final RecyclerView rvSettingOption;

    @NonNull
    public final ShadowLayout tip;

    @NonNull
    public final AdwCommonToolbar toolBar;

    /**
     * Stores the references unchecked. bind performs the existence checks.
     */
    public NotificationFragmentSettingsOptionBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull AdwSnackBar asbTip,
                                                      @NonNull RecyclerView rvSettingOption,
                                                      @NonNull ShadowLayout tip, @NonNull AdwCommonToolbar toolBar) {
        this.rootView = rootView;
        this.asbTip = asbTip;
        this.rvSettingOption = rvSettingOption;
        this.tip = tip;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationFragmentSettingsOptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each search, so breaking out of this block leaves the missing
        // view's ID for the error below it.
        missingId:
        {
            id = R.id.asb_tip;
            AdwSnackBar asbTip = ViewBindings.findChildViewById(rootView, id);
            if (asbTip == null) {
                break missingId;
            }
            id = R.id.rv_setting_option;
            RecyclerView rvSettingOption = ViewBindings.findChildViewById(rootView, id);
            if (rvSettingOption == null) {
                break missingId;
            }
            id = R.id.tip;
            ShadowLayout tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }
            // The same tool_bar ID is used in NotificationActivityMainBinding. The lookup is
            // scoped to this root's view tree, so the two layouts do not interfere.
            id = R.id.tool_bar;
            AdwCommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new NotificationFragmentSettingsOptionBinding((ConstraintLayout) rootView, asbTip, rvSettingOption,
                    tip, toolBar);
        }
        // Converts the recorded ID into its resource name, for example the one for a missing tip,
        // and throws it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotificationFragmentSettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root keeps no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationFragmentSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root is returned, then adds it to the parent only on
        // request. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.notification_fragment_settings_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

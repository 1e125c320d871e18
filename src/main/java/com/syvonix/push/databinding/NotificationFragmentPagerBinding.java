/*
 * View binding for notification_fragment_pager, a ConstraintLayout page with a show-more button,
 * footer, nested error-layout binding, list container, SmartRefreshLayout, SwipeRecyclerView, end
 * text and empty placeholder. bind looks up each child by ID in a fixed order, stops at the first
 * missing one and throws naming it. The error view is found as a plain View and wrapped by
 * NotificationErrorLayoutBinding.bind. inflate inflates unattached, optionally adds the root to
 * the parent, then calls bind.
 */
package com.syvonix.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.push.R;
import com.syvonix.ui.skin.support.widget.SkinCompatTextView;
import com.syvonix.ui.widget.button.AdwCustomButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class NotificationFragmentPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdwCustomButton acwShowMore;

    @NonNull
    public final FrameLayout flFooter;

    /**
     * A nested binding rather than a view. Its getRoot gives the error layout's
     * LinearLayoutCompat.
     */
    @NonNull
    public final NotificationErrorLayoutBinding layoutError;

    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SwipeRecyclerView rvInboxList;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final SkinCompatTextView tvPlaceholderEmpty;

    /**
     * Assigns the references without any checks. bind is the path that verifies them.
     */
    public NotificationFragmentPagerBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AdwCustomButton acwShowMore, @NonNull FrameLayout flFooter,
                                             @NonNull NotificationErrorLayoutBinding layoutError,
                                             @NonNull LinearLayout llList, @NonNull SmartRefreshLayout refreshLayout,
                                             @NonNull SwipeRecyclerView rvInboxList, @NonNull TextView tvEnd,
                                             @NonNull SkinCompatTextView tvPlaceholderEmpty) {
        this.rootView = rootView;
        this.acwShowMore = acwShowMore;
        this.flFooter = flFooter;
        this.layoutError = layoutError;
        this.llList = llList;
        this.refreshLayout = refreshLayout;
        this.rvInboxList = rvInboxList;
        this.tvEnd = tvEnd;
        this.tvPlaceholderEmpty = tvPlaceholderEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationFragmentPagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so a break leaves the missing view's ID for the message
        // after this labelled block.
        missingId:
        {
            id = R.id.acw_show_more;
            AdwCustomButton acwShowMore = ViewBindings.findChildViewById(rootView, id);
            if (acwShowMore == null) {
                break missingId;
            }
            id = R.id.fl_footer;
            FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
            if (flFooter == null) {
                break missingId;
            }
            id = R.id.layout_error;
            // Looked up as a plain View, because NotificationErrorLayoutBinding.bind does its own
            // cast to LinearLayoutCompat.
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so a wrongly typed error view throws
            // ClassCastException even when a later view is also missing.
            NotificationErrorLayoutBinding binding_layoutError = NotificationErrorLayoutBinding.bind(layoutError);
            id = R.id.ll_list;
            LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_inbox_list;
            SwipeRecyclerView rvInboxList = ViewBindings.findChildViewById(rootView, id);
            if (rvInboxList == null) {
                break missingId;
            }
            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }
            id = R.id.tv_placeholder_empty;
            SkinCompatTextView tvPlaceholderEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholderEmpty == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The root is cast to ConstraintLayout
            // only at this point.
            return new NotificationFragmentPagerBinding((ConstraintLayout) rootView, acwShowMore, flFooter,
                    binding_layoutError, llList, refreshLayout, rvInboxList, tvEnd, tvPlaceholderEmpty);
        }
        // A missing tv_end, for example, is reported by its full resource name, in
        // package:type/entry form, inside a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotificationFragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationFragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attaching so that the returned view is the layout root. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.notification_fragment_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

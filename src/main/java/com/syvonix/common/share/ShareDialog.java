/*
 * Shows a bottom-anchored grid of apps that can receive a share, then sends either an image file
 * or campaign text to the app the user taps. onCreateView reads the argument Bundle, fills the
 * title, subtitle and logo, builds a content Uri for image shares, and loads matching send targets
 * from ShareUtils into the adapter. A tap goes through onShareItemClick to shareImage or
 * shareText, which hand off to ShareUtils and then dismiss the dialog whether or not the hand-off
 * threw. shareType, shareImagePath and shareImageUri are set in onCreateView and read on the click
 * path.
 */
package com.syvonix.common.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.common.share.adapter.ShareInfoAdapter;
import com.syvonix.common.utils.ShareUtils;
import com.syvonix.lib.common.R;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.util.GlideUtils;
import com.syvonix.util.share.ShareDeepLinkUtils;
import com.syvonix.util.share.bean.ShareInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends DialogFragment {
    public String shareImagePath;
    public String shareType;
    public Uri shareImageUri = null;

    /**
     * Only "IMAGE" and "TXT" are handled, so any other share type makes a tap do nothing. An image
     * share needs a non-empty path, which is checked here, and a Uri, which is checked in
     * shareImage.
     */
    public final void onShareItemClick(ShareInfoAdapter adapter, BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        switch (shareType) {
            case "IMAGE":
                if (!TextUtils.isEmpty(shareImagePath)) {
                    shareImage(adapter.getData().get(position));
                }
                break;
            case "TXT":
                shareText(adapter.getData().get(position));
                break;
        }
    }

    /**
     * Builds the share text again on each tap and adds the tapped target's channel label, so one
     * campaign gives different content per app. If the "ReferralDate" key is missing,
     * Bundle.getLong reads it as 0. Any exception is recorded under common_shareText_exception,
     * and the dialog still closes.
     */
    public final void shareText(ShareInfo shareInfo) {
        try {
            String campaignContent = requireArguments().getString("campaignContent");
            String campaignId = requireArguments().getString("campaignId");
            String referCode = requireArguments().getString("referCode");
            String referralLink = requireArguments().getString("referralLink");
            Long referralDate = requireArguments().getLong("ReferralDate");
            String shareLink = ShareDeepLinkUtils.buildShareContent(getContext(), campaignContent, campaignId, referCode, referralLink, shareInfo.channel, referralDate);
            ShareUtils.shareDeepLink(getActivity(), shareLink, shareInfo.className, shareInfo.packageName, shareInfo.actionName);
            // dismissAllowingStateLoss is used because the share activity may start after this
            // fragment's state was saved, and there a plain dismiss would throw.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            MonitorWrapperUtil.recordExceptionMap("common_shareText_exception", e, null);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns silently when no Uri was built, which happens for every share type except IMAGE.
     */
    public final void shareImage(ShareInfo shareInfo) {
        if (shareImageUri == null) return;
        try {
            ShareUtils.shareImageToPackage(requireActivity(), shareInfo.packageName, shareImageUri);
            dismissAllowingStateLoss();
        } catch (Exception e){
            MonitorWrapperUtil.recordExceptionMap("common_showImage_exception", e, null);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true); // Dismiss when touching outside

            // Transparent window background
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Bottom gravity, full width and wrapped height anchor the dialog to the bottom of
                // the screen like a sheet.
                window.setGravity(Gravity.BOTTOM);
                // Full width, height wraps content
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.common_dialog_view_share, container);

        RecyclerView recyclerView = dialogView.findViewById(R.id.rcview_share);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        TextView shareTitle = dialogView.findViewById(R.id.tv_title_social_share);
        TextView shareSubTitle = dialogView.findViewById(R.id.tv_subtitle_social_share);
        ImageView ivShareLogo = dialogView.findViewById(R.id.iv_logo_social_share);

        // Get data passed through arguments
        Bundle args = requireArguments();
        String campaignTitle = args.getString("campaignTitle");
        String campaignDescription = args.getString("campaignDescription");
        String merchantImageUri = args.getString("share_image_logo");

        shareTitle.setText(campaignTitle);
        shareSubTitle.setText(campaignDescription);

        // The adapter starts empty, and the click lambda captures it, so onShareItemClick reads
        // whatever setList puts in below.
        ShareInfoAdapter adapter = new ShareInfoAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onShareItemClick(adapter, baseQuickAdapter, view, position));
        recyclerView.setAdapter(adapter);
        shareImagePath = args.getString("share_image_path");
        shareType = args.getString("share_type");
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        switch (shareType) {
            case "IMAGE":
                File shareImageFile = new File(shareImagePath);
                // The authority is the package name plus ".fileprovider"; for example, package a.b
                // gives a.b.fileprovider. It must match a FileProvider declared in the manifest,
                // and the file must lie under that provider's paths, or getUriForFile throws
                // IllegalArgumentException.
                shareImageUri = FileProvider.getUriForFile(
                        requireContext(),
                        String.format("%s%s", requireContext().getApplicationInfo().packageName, ".fileprovider"),
                        shareImageFile
                );
                // For image shares, the logo slot previews the image being shared, and the default
                // drawable covers loading and failure.
                GlideUtils.loadImageWithOptions(ivShareLogo, shareImageUri,
                        new RequestOptions()
                                .error(R.drawable.ic_merchant_logo_default)
                                .placeholder(R.drawable.ic_merchant_logo_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL));
                break;
            case "TXT":
                GlideUtils.loadImageWithOptions(ivShareLogo, merchantImageUri,
                        new RequestOptions()
                                .error(R.drawable.ic_merchant_logo_default)
                                .placeholder(R.drawable.ic_merchant_logo_default)
                                .diskCacheStrategy(DiskCacheStrategy.ALL));
                break;
        }

        // Only "TXT" queries text targets, and every other value queries image targets.
        String contentType = "TXT".equals(shareType) ? "text/plain" : "image/*";
        List<ShareInfo> shareInfos = ShareUtils.queryShareTargets(requireContext(), contentType);
        if (!shareInfos.isEmpty()) adapter.setList(shareInfos);

        return dialogView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

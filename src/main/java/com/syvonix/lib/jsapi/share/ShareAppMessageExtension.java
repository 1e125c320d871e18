/*
 * Shares either text or a remote image through the system chooser for the page's Activity. When
 * "imageUrl" is set, Glide downloads the image asynchronously, it is written to a JPEG in the
 * external cache, and it is shared through a `FileProvider` URI. Otherwise title, desc and path
 * are passed straight to `ShareUtils.shareTextChooser`. The reply is sent later from the Glide
 * callbacks in the image case and at once in the text case. Both paths report through the
 * `bridgeCallback` field set at the start of each call.
 */
package com.syvonix.lib.jsapi.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.syvonix.base.context.ContextProvider;
import com.syvonix.common.utils.ShareUtils;
import com.syvonix.util.AppActivityStack;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAppMessageExtension implements BridgeExtension {
    /**
     * Holds the callback of the latest call so the asynchronous Glide target can reply. A second
     * call before the download finishes replaces it.
     */
    private BridgeCallback bridgeCallback;


    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    public void qicardShareAppMessage(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
                                 @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {
        // Must be assigned before any `bridgeCallback(...)` helper call, since the helper reads
        // only this field.
        this.bridgeCallback = bridgeCallback;
        Activity activity;
        if (page.getPageContext() != null) {
            activity = page.getPageContext().getActivity();
        } else {
            // When the page has no context, the top Activity from `AppActivityStack` is used
            // instead; it may still be null.
            activity = AppActivityStack.getInstance().getTopActivity();
        }
        try {
            String title = params.getString("title");
            String desc =  params.getString("desc");
            String path =  params.getString("path");
            String imageUrl =  params.getString("imageUrl");

            // The image path is taken only with a non-empty URL and an Activity. It returns
            // without replying because the Glide target sends the reply.
            if (!TextUtils.isEmpty(imageUrl) && activity != null){
                shareImage(activity,title,imageUrl);
                return;
            }

            ShareUtils.shareTextChooser(activity,title,desc,path);
            bridgeCallback(true);
        }catch (Throwable e){
            e.printStackTrace();
            bridgeCallback(false);
        }
    }


    /**
     * Sends `{"shareResult":true}` on success, or `{"shareResult":false,"error":true}` on failure.
     */
    private void bridgeCallback(boolean result){
        JSONObject param = new JSONObject();
        param.put("shareResult", result);
        if (!result){
            param.put("error", true);
        }
        bridgeCallback.sendJSONResponse(param);
    }

    // 保存 Bitmap 到本地
    private File saveBitmapToLocal(Bitmap bitmap) {
        try {
            // One fixed file name in the external cache directory, so each image share overwrites
            // the previous temporary image.
            File file = new File(ContextProvider.getInstance().getContext().getExternalCacheDir(), "temp_share_image.jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A null return makes `onResourceReady` report failure instead of building a URI.
            return null;
        }
    }

    private void shareImage(final Activity activity,String title,String url) {
        // The application context is used for Glide, so the load is not tied to the Activity's
        // lifecycle.
        Glide.with(ContextProvider.getInstance().getContext())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        File imageFile = saveBitmapViaExtension(ShareAppMessageExtension.this,bitmap);
                        if (imageFile == null) {
                            bridgeCallback(false);
                            return;
                        }

                        // 使用 FileProvider 生成 Uri
                        Uri imageUri = FileProvider.getUriForFile(
                                ContextProvider.getInstance().getContext(),
                                String.format("%s%s",activity.getApplicationInfo().packageName,".fileprovider"),
                                imageFile
                        );

                        // 调用共享工具
                        ShareUtils.shareImageChooser(activity, title, imageUri);
                        // Reported right after the chooser call, not when the user finishes or
                        // cancels the share.
                        bridgeCallback(true);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        bridgeCallback(false);
                    }

                    // Nothing is held from the loaded bitmap, so there is nothing to release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                });
    }
    /**
     * Static bridge that gives the anonymous Glide target access to the private save method.
     */
    public static File saveBitmapViaExtension(ShareAppMessageExtension extension, Bitmap bitmap) {
        return extension.saveBitmapToLocal(bitmap);
    }

}

/*
 * Takes a screenshot of the current page's render output and saves it as a PNG file in shared
 * external storage. The JS-facing `screenshot` action runs in a fixed order: free-space check,
 * capture, file-name sanitising, write, then gallery scan. Each step that stops early maps its
 * outcome to a `ScreenshotResultType` int. That int becomes the JSON reply through
 * `ScreenshotPluginResultFactory.resultFor`.
 */
package com.syvonix.lib.jsapi.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.syvonix.util.FileUtil;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.utils.H5FileUtil;
import com.iap.ac.android.loglite.utils.LoggerWrapper;

import java.io.FileOutputStream;

public class ScreenshotExtension implements BridgeExtension {
    public static final String TAG = "ScreenshotExtension";
    /**
     * Threshold in megabytes for `FileUtil.getExternalAvailableSpaceMb`; the check uses `<=`, so
     * exactly 100 MB free still counts as low storage.
     */
    private static final int MINIMUM_STORAGE_AVAILABLE = 100;
    private static final String FILE_FORMAT = ".png";
    /**
     * Matches backslash, slash, colon, asterisk, question mark, double quote, angle brackets and
     * pipe; for example "a/b:c" becomes "a_b_c" after `removeInvalidCharacters`.
     */
    private static final String INVALID_CHARACTER_REGEX = "[\\\\/:*?\"<>|]";
    private static final String UNDERSCORE_REGEX = "_";
    private static final String KEY_NAME = "name";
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

    /**
     * Any null bitmap returned here is answered by the caller as NO_ACCESS.
     */
    private Bitmap captureWholeWebView(Page page) {
        return page.getRender().getCapture(0);
    }

    private void notifyGallery(Context context, String filePath) {
        FileUtil.scanMediaFile(context, filePath, "image/*", null);
    }

    private String removeInvalidCharacters(String fileName) {
        return fileName.replaceAll(INVALID_CHARACTER_REGEX, UNDERSCORE_REGEX);
    }

    /**
     * Returns NO_ACCESS when external storage is not mounted or when any exception is thrown,
     * SAVE_FAIL when the encoder reports failure, and SUCCESS only after the gallery scan request.
     */
    private @ScreenshotResultType int saveImage(Context context, Bitmap image,
            String filePath) {
        String state = Environment.getExternalStorageState();
        if (!TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {
            return ScreenshotResultType.NO_ACCESS;
        }

        try {
            H5FileUtil.create(filePath);
            FileOutputStream fos = new FileOutputStream(filePath);
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            boolean saveSuccess = image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            if (!saveSuccess) {
                return ScreenshotResultType.SAVE_FAIL;
            }

            // The media scan is requested only after the bytes are written and the stream is
            // closed, so the gallery never indexes a half-written file.
            notifyGallery(context, filePath);

            return ScreenshotResultType.SUCCESS;
        } catch (Exception e) {
            LoggerWrapper.e(TAG, e.getMessage());
        }
        // Reached only through the catch block, after the exception message has been logged.
        return ScreenshotResultType.NO_ACCESS;
    }

    /**
     * Replies `{"success":true}` every time, without reading the page, event or params.
     */
    @ActionFilter
    public void allowScreenshot(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
                                @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {
        JSONObject result = new JSONObject();
        result.put("success", true);
        bridgeCallback.sendJSONResponse(result);
    }

    @ActionFilter
    public void screenshot(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
            @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {
        // Checked before capturing, so no bitmap is allocated when storage is low.
        long freeSpace = FileUtil.getExternalAvailableSpaceMb();

        if (freeSpace <= MINIMUM_STORAGE_AVAILABLE) {
            JSONObject lowStorage = ScreenshotPluginResultFactory.resultFor(ScreenshotResultType.LOW_STORAGE);
            bridgeCallback.sendJSONResponse(lowStorage);
            return;
        }

        // With no "name" in the request, the current time in milliseconds is used as the base
        // name.
        String fileName = JSONUtils.getString(params, KEY_NAME, String.valueOf(System.currentTimeMillis()));

        Bitmap image = captureWholeWebView(page);

        if (image == null) {
            JSONObject noAccess = ScreenshotPluginResultFactory.resultFor(ScreenshotResultType.NO_ACCESS);
            bridgeCallback.sendJSONResponse(noAccess);
            return;
        }

        String sanitizedFileName = removeInvalidCharacters(fileName);
        String folderPath = FileUtil.getFolderName();
        // Sanitised name, target folder and ".png" are combined into one path; uniqueness is left
        // to `FileUtil`.
        String filePath = FileUtil.getUniqueFilePath(sanitizedFileName, folderPath, FILE_FORMAT);

        // The page's Activity serves as the Context for the save and the media scan.
        if (page.getPageContext() != null) {
            @ScreenshotResultType
            int resultType = saveImage(page.getPageContext().getActivity(), image, filePath);

            // The bitmap is recycled only after a successful save; on other outcomes it is left as
            // is.
            if (resultType == ScreenshotResultType.SUCCESS && !image.isRecycled()) {
                image.recycle();
            }

            JSONObject result = ScreenshotPluginResultFactory.resultFor(resultType);
            bridgeCallback.sendJSONResponse(result);
        }
    }
}

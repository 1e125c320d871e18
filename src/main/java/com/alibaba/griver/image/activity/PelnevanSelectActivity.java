/*
 * Lets a caller pick images or videos, copies each chosen item into the app's cache and returns a
 * JSON description of those copies. onCreate reads the selection limit and media type from the
 * launching intent and opens the AndroidX visual media picker. If launching it throws, onCreate
 * opens a chooser around an open-document intent instead, and that answer arrives in
 * onActivityResult. Both paths feed handleSelectedUris, which builds one JSON object per URI on
 * the IO executor through fillImageInfo or fillVideoInfo. finishWithResult then moves to the UI
 * executor to set the result and finish. The mediaType field, set once in onCreate, decides the
 * picker filter, the fallback MIME type and which fill method runs.
 */
package com.alibaba.griver.image.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.utils.LanguageUtils;
import com.alibaba.griver.image.photo.utils.ImageHelper;
import com.alipay.multimedia.adjuster.api.APMSandboxProcessor;
import com.alipay.multimedia.adjuster.api.data.APMSaveReq;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity with no layout of its own: it exists only to run a picker and hand back a result.
 */
public class PelnevanSelectActivity extends ComponentActivity {
    private static final String TAG = "PelnevanSelectActivity";
    private static final int REQUEST_CODE_OPEN_DOCUMENT_INTENT = 202;
    /**
     * Upper clamp on the requested selection count, applied in onCreate before the picker is
     * built.
     */
    private static final int LIMIT_SELECT_MAX = 100;
    /**
     * Default count when the intent has no limit; a limit equal to this selects the single-item
     * picker.
     */
    private static final int LIMIT_SELECT_MIN = 1;
    private static final String MEDIA_TYPE_IMAGE = "image";
    private static final String MEDIA_TYPE_VIDEO = "video";
    public static final String INTENT_KEY_MAX_SIZE = "select_max_size";
    public static final String INTENT_KEY_SELECT_TYPE = "select_media_type";
    public static final String SELECT_TYPE_IMAGE = "media_type_image";
    public static final String SELECT_TYPE_VIDEO = "media_type_video";
    /**
     * Result extra holding the selected media as a JSON array string.
     */
    public static final String KEY_RESULT_SELECTED_MEDIAS = "key_result_medias";

    /**
     * Either "image" or "video"; chosen in onCreate and read later by the IO worker and the
     * fallback intent builder.
     */
    public String mediaType = MEDIA_TYPE_IMAGE;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent bundle = getIntent();
        // A missing extra gives 1 and larger values are clamped, so 250 becomes 100. Zero or
        // negative values pass through unchanged, but they are not above 1, so they also get the
        // single picker.
        int selectMaxSize = Math.min(bundle.getIntExtra(INTENT_KEY_MAX_SIZE, LIMIT_SELECT_MIN), LIMIT_SELECT_MAX);
        String selectType = bundle.getStringExtra(INTENT_KEY_SELECT_TYPE);
        // The image constant is matched exactly and the video constant ignoring case; null or any
        // other value falls back to images.
        if (SELECT_TYPE_IMAGE.equals(selectType)) {
            this.mediaType = MEDIA_TYPE_IMAGE;
        } else if (SELECT_TYPE_VIDEO.equalsIgnoreCase(selectType)) {
            this.mediaType = MEDIA_TYPE_VIDEO;
        } else {
            this.mediaType = MEDIA_TYPE_IMAGE;
        }

        try {
            ActivityResultLauncher<PickVisualMediaRequest> launcher;
            // For example, a limit of 9 registers PickMultipleVisualMedia(9), while a limit of 1
            // registers PickVisualMedia.
            if (selectMaxSize > LIMIT_SELECT_MIN) {
                GriverLogger.d(TAG, "select media intent multi.");
                // The multi-select contract receives the clamped limit as its maximum item count
                // and returns a list of URIs.
                launcher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(selectMaxSize),
                        uris -> {
                            GriverLogger.d(TAG, "select media intent multi result." +
                                    "select empty ?" + (uris == null));
                            handleSelectedUris(uris);
                        });
            } else {
                GriverLogger.d(TAG, "select media intent one.");
                launcher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                        uri -> {
                            GriverLogger.d(TAG, "select media intent one result." +
                                    "select empty ?" + (uri == null));
                            // The single URI is wrapped in a list so both contracts share one
                            // handler; a dismissed picker yields an empty list, which
                            // handleSelectedUris treats as a cancellation.
                            List<Uri> tmp = new ArrayList<>();
                            if (uri != null) {
                                tmp.add(uri);
                            }
                            handleSelectedUris(tmp);
                        });
            }

            // The picker filter follows mediaType, so users can choose only videos or only images,
            // never both.
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(MEDIA_TYPE_VIDEO.equals(this.mediaType) ?
                            ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE : ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            GriverLogger.d(TAG, "select media intent launch.");
            // Registration happens in onCreate, before the activity is started, which the Activity
            // Result API requires, and the launch follows immediately.
            launcher.launch(request);
        } catch (Throwable e) {
            // Photo picker unavailable: fall back to the system document chooser.
            GriverLogger.d(TAG, e.getMessage());
            GriverLogger.d(TAG, "select media intent launch,downgrade to intent.");
            // The fallback passes the same single-or-multi decision as the picker path, so
            // EXTRA_ALLOW_MULTIPLE is set only when the limit is above 1.
            startActivityForResult(createOpenDocumentIntent(selectMaxSize > LIMIT_SELECT_MIN), REQUEST_CODE_OPEN_DOCUMENT_INTENT);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's chosen language after a configuration change, such as a system
        // locale switch.
        LanguageUtils.updateAppLanguage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fallback document request is handled here; picker results go to the launcher
        // callbacks instead.
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_INTENT) {
            GriverLogger.d(TAG, "select media downgrade to intent result.");
            if (resultCode == Activity.RESULT_OK && data != null) {
                // With multiple selection the URIs arrive as ClipData, while a single pick usually
                // comes only through getData, so both sources are checked in that order.
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    List<Uri> tmp = new ArrayList<>();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        // Items without a URI are skipped; if every item is skipped the empty list
                        // still ends as a cancellation.
                        if (item != null && item.getUri() != null) {
                            tmp.add(item.getUri());
                        }
                    }
                    this.handleSelectedUris(tmp);
                } else if (data.getData() != null) {
                    List<Uri> tmp = new ArrayList<>();
                    tmp.add(data.getData());
                    this.handleSelectedUris(tmp);
                } else {
                    this.handleSelectedUris(null);
                }
            } else {
                // A cancelled or failed chooser is reported to the caller as RESULT_CANCELED.
                this.handleSelectedUris(null);
            }
        }
    }

    /**
     * Called from the IO worker, so the result is set and the activity finished on the UI
     * executor. A null array gives RESULT_CANCELED, while any array, even an empty one, gives
     * RESULT_OK with its JSON string.
     */
    public final void finishWithResult(JSONArray medias) {
        GriverExecutors.getExecutor(ExecutorType.UI)
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        if (medias != null) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_RESULT_SELECTED_MEDIAS, medias.toJSONString());
                            setResult(Activity.RESULT_OK, intent);
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }
                        finish();
                    }
                });
    }

    @SuppressLint("NewApi")
    public final void handleSelectedUris(List<Uri> uris) {
        // Null or empty input finishes straight away on the calling thread, with no background
        // work.
        if (uris != null && !uris.isEmpty()) {
            GriverLogger.d(TAG, "select image result, size=" + uris.size());
            // Copying files and reading metadata may be slow, so the loop runs on the IO executor
            // rather than the main thread.
            GriverExecutors.getExecutor(ExecutorType.IO)
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            // Output order follows the URI order. An object is added even when
                            // copying fails, so an image can appear as an empty JSON object.
                            JSONArray medias = new JSONArray();
                            for (int i = 0; i < uris.size(); i++) {
                                Uri uri = uris.get(i);
                                if (uri != null) {
                                    if (MEDIA_TYPE_IMAGE.equals(mediaType)) {
                                        JSONObject image = new JSONObject();
                                        fillImageInfo(uri, image);
                                        medias.add(image);
                                    } else if (MEDIA_TYPE_VIDEO.equalsIgnoreCase(mediaType)) {
                                        JSONObject video = new JSONObject();
                                        fillVideoInfo(uri, video);
                                        medias.add(video);
                                    }
                                }
                            }
                            finishWithResult(medias);
                        }
                    });
        } else {
            GriverLogger.d(TAG, "select image result null or empty.");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void fillImageInfo(Uri uri, JSONObject file) {
        if (uri != null && file != null) {
            try {
                // The display name is used only to keep the original extension; the file itself is
                // renamed.
                String fileName = getDisplayName(uri.toString(), GriverEnv.getApplicationContext());
                String fileFullName;
                if (TextUtils.isEmpty(fileName)) {
                    // The cache name is the current time in milliseconds plus the original
                    // extension, for example "<millis>.jpg" for "IMG_1.jpg", or just "<millis>"
                    // when no name could be read.
                    fileFullName = System.currentTimeMillis() + "";
                } else {
                    fileFullName = System.currentTimeMillis() + "." + getExtension(fileName);
                }
                // Copies go under <cache dir>/pelnevan/tmp/, where the cache dir comes from
                // getCacheDirPath.
                String cacheFilePath = getCacheDirPath() + File.separator + "pelnevan" + File.separator + "tmp" + File.separator + fileFullName;
                APMSaveReq req = new APMSaveReq.Builder(uri.toString(), ImageHelper.getBizType())
                        .savePath(cacheFilePath).context(GriverEnv.getApplicationContext()).build();
                // Uses the path returned by the copy, not the requested one, for both the size and
                // the file URI.
                String cacheFilePathProcessed = APMSandboxProcessor.copyContentUriFile(req);

                if (!TextUtils.isEmpty(cacheFilePathProcessed)) {
                    File f = new File(cacheFilePathProcessed);
                    if (f.exists()) {
                        file.put("photoSize", Long.valueOf(f.length()));
                        file.put("photoPath", "file://" + cacheFilePathProcessed);
                    }
                }
            } catch (Exception e) {
                GriverLogger.d(TAG, "genImageInfo failed.\n" + e.getMessage());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void fillVideoInfo(Uri uri, JSONObject file) {
        if (uri != null && file != null) {
            MediaMetadataRetriever media = null;
            // Zero defaults are written whenever the metadata cannot be read.
            int width = 0;
            int height = 0;
            int duration = 0;

            try {
                String fileName = getDisplayName(uri.toString(), GriverEnv.getApplicationContext());
                String fileFullName;
                if (TextUtils.isEmpty(fileName)) {
                    fileFullName = System.currentTimeMillis() + "";
                } else {
                    fileFullName = System.currentTimeMillis() + "." + getExtension(fileName);
                }
                // Same cache naming scheme as images, so an image and a video picked in the same
                // millisecond with the same extension would share a path.
                String cacheFilePath = getCacheDirPath() + File.separator + "pelnevan" + File.separator + "tmp" + File.separator + fileFullName;
                APMSaveReq req = new APMSaveReq.Builder(uri.toString(), ImageHelper.getBizType())
                        .savePath(cacheFilePath).context(GriverEnv.getApplicationContext()).build();
                String cacheFilePathProcessed = APMSandboxProcessor.copyContentUriFile(req);

                if (!TextUtils.isEmpty(cacheFilePathProcessed)) {
                    File f = new File(cacheFilePathProcessed);
                    if (f.exists()) {
                        // Videos use the keys size and videoPath, unlike photoSize and photoPath
                        // for images.
                        file.put("size", Long.valueOf(f.length()));
                        file.put("videoPath", "file://" + cacheFilePathProcessed);
                    }
                }

                media = new MediaMetadataRetriever();
                // Metadata is read from the cached copy rather than the content URI.
                media.setDataSource(cacheFilePathProcessed);

                String widthS = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                if (!TextUtils.isEmpty(widthS)) {
                    // Each metadata value is parsed only when present, so a missing key leaves its
                    // default of zero.
                    width = Integer.parseInt(widthS);
                }
                String heightS = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                if (!TextUtils.isEmpty(heightS)) {
                    height = Integer.parseInt(heightS);
                }
                String durationS = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!TextUtils.isEmpty(durationS)) {
                    duration = Integer.parseInt(durationS);
                }
            } catch (Exception e) {
                GriverLogger.d(TAG, "genVideoInfo failed.");
            } finally {
                // Running in finally keeps width, height and duration in every video object, even
                // after a failure; duration is in milliseconds, as METADATA_KEY_DURATION reports
                // it.
                file.put("width", Integer.valueOf(width));
                file.put("height", Integer.valueOf(height));
                file.put("duration", duration);
                // The retriever is released whenever it was created, including when metadata
                // extraction threw.
                if (media != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            media.release();
                        } else {
                            media.release();
                        }
                    } catch (IOException e) {
                        GriverLogger.d(TAG, e.getMessage());
                    }

                }
            }
        }
    }

    public final Intent createOpenDocumentIntent(boolean multi) {
        // The ACTION_OPEN_DOCUMENT intent is wrapped in ACTION_CHOOSER through EXTRA_INTENT, so
        // the user picks which app serves the documents.
        Intent getContentIntent = new Intent(Intent.ACTION_CHOOSER);
        Intent mimeIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits results to URIs that can be opened as streams, which the later
        // file copy needs.
        mimeIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multi) {
            mimeIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        // The MIME filter follows the same mediaType rule as the photo picker's request.
        if (MEDIA_TYPE_VIDEO.equals(this.mediaType)) {
            mimeIntent.setType("video/*");
        } else {
            mimeIntent.setType("image/*");
        }

        getContentIntent.putExtra(Intent.EXTRA_INTENT, mimeIntent);
        return getContentIntent;
    }

    /**
     * Prefers the app's external cache and falls back to internal cache when external storage is
     * unavailable, logging a warning in that case.
     */
    public final String getCacheDirPath() {
        String path;
        final File externalCacheDir = GriverEnv.getApplicationContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            path = externalCacheDir.getAbsolutePath();
        } else {
            final File cacheDir = GriverEnv.getApplicationContext().getCacheDir();
            path = cacheDir.getAbsolutePath();
            GriverLogger.w(TAG, "External cache directory is not available, using internal cache directory instead.");
        }
        return path;
    }

    @Nullable
    @SuppressLint("Range")
    public final String getDisplayName(String uriStr, Context context) {
        if (uriStr == null) {
            return null;
        }
        String fileName = null;
        String[] nameKey = {MediaStore.Images.ImageColumns.DISPLAY_NAME};
        Uri imgUri = Uri.parse(uriStr);
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(imgUri, nameKey, null, null, null);
        if (cursor != null) {
            // On an empty cursor getString throws; the exception is caught and logged, leaving
            // fileName null.
            cursor.moveToFirst();
            try {
                fileName = cursor.getString(cursor.getColumnIndex(nameKey[0]));
            } catch (Exception e) {
                GriverLogger.e(TAG, "cursor.getString exception " + e.getMessage());
            }
            try {
                // The cursor is closed in its own try, so a failed read never prevents the close.
                cursor.close();
            } catch (Exception e) {
                GriverLogger.e(TAG, "cursor.close exception " + e.getMessage());
            }
        }
        return fileName;
    }

    /**
     * Returns the text after the last dot: "a.tar.gz" gives "gz" and "name." gives "". Null comes
     * back for null, empty, dotless names and names like ".hidden" whose only dot is first.
     */
    public static String getExtension(String fileName) {
        String suffix = null;
        if (fileName != null && !fileName.isEmpty()) {
            int point = fileName.lastIndexOf(".");
            if (point > 0) {
                suffix = fileName.substring(point + 1);
            }
        }
        return suffix;
    }
}

/*
 * Hosts a live-chat web page in a WebView and bridges it to the app. The page drives the activity
 * through a JavaScript object named "Android" (close, minimize, new message), while lifecycle
 * callbacks record state in lifecycleState and in the shared LiveChatUtils flags that newMessage
 * reads to decide whether to post a notification. File uploads run from onShowFileChooser through
 * a camera permission request to openFileChooser, and back through onActivityResult, which answers
 * the stored fileCallback with a URI or null. Load errors switch the loading overlay to an error
 * view, and EventBus events, registered in initView and released in onDestroy, can close the
 * activity from elsewhere.
 */
package com.syvonix.lib.jsapi.web

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setVisible
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.lib.bizapi.event.TimeoutEvent
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.R.drawable
import com.syvonix.lib.jsapi.R.string
import com.syvonix.lib.jsapi.databinding.ActivityWebBinding
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.BrandHelper
import com.syvonix.util.LogUtil
import com.hjq.permissions.XXPermissions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public open class WebActivity : BaseVBActivity<ActivityWebBinding>() {
    /**
     * Set by the first main-frame load error. Once true it stays true, so updateErrorView keeps
     * showing the error page even when onPageFinished runs afterwards.
     */
    public var hasLoadError: Boolean = false

    /**
     * Becomes true on the first message whose sender is "agent", in any lifecycle state. After
     * that, newMessage no longer posts notifications.
     */
    public var hasAgentMessage: Boolean = false

    public val logTag: String = "WebActivity"


    /**
     * Cleared on the first main-frame error, so later errors neither change errorCode nor get
     * recorded.
     */
    private var errorReportable: Boolean = true

    /**
     * Holds the WebView error code of that first main-frame error, and is -1 until one occurs.
     */
    public var errorCode: Int = -1

    /**
     * Holds the last lifecycle callback seen: "onPause", "onResume" or "onStop". newMessage
     * compares it with "onStop", so the value stays "onStop" until onResume, even while the
     * activity restarts.
     */
    public var lifecycleState: String = ""

    /**
     * Request code shared by startActivityForResult in openFileChooser and the check in
     * onActivityResult.
     */
    private val fileChooserRequestCode: Int = 10000
    /**
     * Pending WebView upload callback stored by onShowFileChooser. Every path in onActivityResult
     * answers it and sets it back to null.
     */
    public var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Target file handed to the camera intent. It is empty until openFileChooser runs and gets a
     * fresh timestamped name each time it does.
     */
    private var cameraImagePath: String = ""
    public override fun initData(): Unit {
    }

    /**
     * Registers with EventBus here, paired with the unregister in onDestroy, so this must run once
     * per instance.
     */
    public override fun initView(): Unit {
        EventBus.getDefault().register(this)
        LiveChatUtils.chatActive = true
        // Falls back to a fixed URL when the launching intent carries no "url" extra;
        // showNotification uses the same fallback.
        val url: String = getIntent().getStringExtra("url") ?: "https://www.9345ja8sdfkafihadfiawjriwuf.com"
        val webView = findViewById<WebView>(R.id.webview)
        val webSettings: WebSettings = webView.getSettings()
        // JavaScript and DOM storage are needed for the chat page and for the bridge object added
        // below.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        // Methods on this object are callable from page script as Android.closeChat(),
        // Android.minimizeChat() and Android.newMessage(message, sender).
        webView.addJavascriptInterface(
            object {
                @JavascriptInterface()
                public fun closeChat(): Unit {
                    // Clears the shared flag and any posted notification before finishing, so
                    // nothing is left pointing at a closed chat.
                    LiveChatUtils.chatActive = false
                    LiveChatUtils.cancelNotification(this@WebActivity)
                    this@WebActivity.finishAndRemoveTask()
                }

                @JavascriptInterface()
                public fun minimizeChat(): Unit {
                    // Keeps the activity alive in the background instead of finishing it, so the
                    // chat session continues.
                    this@WebActivity.moveTaskToBack(true)
                }

                @JavascriptInterface()
                public fun newMessage(message: String, sender: String): Unit {
                    // Counting and notifying happen only while stopped. For example, if an agent
                    // message arrives while stopped and no agent message came before, the count
                    // goes up and a notification is posted. A second agent message only raises the
                    // count, because hasAgentMessage is now true.
                    if (TextUtils.equals(this@WebActivity.lifecycleState, "onStop")) {
                        LiveChatUtils.newMessageCount++
                        if (!this@WebActivity.hasAgentMessage && TextUtils.equals(sender, "agent")) {
                            this@WebActivity.showNotification(
                                this@WebActivity.getString(string.livechat_notification_agent_title),
                                this@WebActivity.getString(string.livechat_notification_agent_subtitle)
                            )
                        }

                    }

                    // Runs in every state, so an agent message seen while the chat is visible also
                    // suppresses later notifications.
                    if (TextUtils.equals(sender, "agent")) {
                        this@WebActivity.hasAgentMessage = true
                    }

                }
            },
            "Android"
        )
        webView.setWebChromeClient(
            object : WebChromeClient() {
                public override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Saved before the permission request so the chooser's result can be delivered
                    // later in onActivityResult.
                    this@WebActivity.fileCallback = filePathCallback
                    // The chooser opens only after CAMERA is granted, through
                    // FileChooserPermissionCallback.
                    XXPermissions.with(this@WebActivity).permission("android.permission.CAMERA").request(
                        FileChooserPermissionCallback(
                            this@WebActivity
                        )
                    )
                    // Returning true tells the WebView that this activity will invoke
                    // filePathCallback itself.
                    return true
                }
            }
        )
        webView.setWebViewClient(
            object : WebViewClient() {
                public override fun onPageFinished(webView: WebView?, url: String?): Unit {
                    super.onPageFinished(webView, url)
                    // Skips the UI update when the page finishes after the activity has started
                    // closing.
                    if (!this@WebActivity.isFinishing() && !this@WebActivity.isDestroyed()) {
                        this@WebActivity.refreshLoadingView()
                    }

                }

                public override fun onReceivedError(
                    webView: WebView?,
                    webResourceRequest: WebResourceRequest?,
                    error: WebResourceError?
                ): Unit {
                    super.onReceivedError(webView, webResourceRequest, error)
                    // Only the first main-frame error is shown and reported
                    if (webResourceRequest!!.isForMainFrame && this@WebActivity.errorReportable) {
                        this@WebActivity.hasLoadError = true
                        this@WebActivity.errorReportable = false
                        this@WebActivity.errorCode = error!!.getErrorCode()
                        this@WebActivity.refreshLoadingView()
                        val errorCode: Int = this@WebActivity.errorCode
                        // Codes -8, -6 and -2 still show the error page but are not recorded;
                        // every other code is recorded with its value.
                        if (errorCode != -8 && errorCode != -6) {
                            if (errorCode != -2) {
                                MonitorWrapperUtil.recordEventWithTag(
                                    "WebPage_LoadError",
                                    "LIVE_CHAT",
                                    "webErrorCode:" + this@WebActivity.errorCode
                                )
                            }

                        }

                    }

                }
            }
        )
        webView.loadUrl(url)
        // The error page's back button closes the whole task, unlike minimizeChat, which only
        // sends it to the background.
        binding.errorBinding.btnBack.setOnClickListener(
            object : View.OnClickListener {
                public override fun onClick(it: View?): Unit {
                    this@WebActivity.finishAndRemoveTask()
                }
            }
        )
        // Logs the keep-alive state every five seconds while the lifecycle scope is active
        lifecycleScope.launch {
            while (true) {
                delay(5000L)
                LogUtil.logVerbose(
                    this@WebActivity.logTag,
                    "==================KEEP LIVE:" + LiveChatUtils.foreground + " livechat:" + LiveChatUtils.chatActive + "livechat newMessageCount:" + LiveChatUtils.newMessageCount
                )
            }
        }

    }

    public override fun recreateActivity(): Unit {
    }

    /**
     * Answers the pending upload with null, meaning no file was chosen, and drops the reference so
     * it cannot be answered twice.
     */
    public final fun resetFileCallback(): Unit {
        if (fileCallback != null) {
            fileCallback?.onReceiveValue(null)
            fileCallback = null
        }

    }

    /**
     * Returns a readable local path for uri, or null. From API 29 the content is copied into a
     * cache temp file and that copy's path is returned; an IOException leaves the result null.
     * Earlier versions read the "_data" column instead, which may also come back null.
     */
    public final fun resolveFilePath(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }

        var path: String? = null
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                path = copyToTempFile(context, context.getContentResolver().openInputStream(uri)!!).getAbsolutePath()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            path = getFilePathFromUri(context, uri)
        }

        return path
    }

    /**
     * Copies the stream into a new file with prefix "temp" in the cache dir, 1024 bytes at a time,
     * then closes both streams. A read result of 0 or -1 ends the loop.
     */
    private fun copyToTempFile(context: Context, inputStream: InputStream): File {
        val createTempFile: File = File.createTempFile("temp", null, context.getCacheDir())
        val fileOutputStream: FileOutputStream = FileOutputStream(createTempFile)
        val buffer: ByteArray = ByteArray(1024)
        while (true) {
            val read: Int = inputStream.read(buffer)
            if (read <= 0) {
                break
            }

            fileOutputStream.write(buffer, 0, read)
        }
        fileOutputStream.close()
        inputStream.close()
        return createTempFile
    }

    private fun getFilePathFromUri(context: Context, uri: Uri): String? {
        return queryDataPath(context, uri)
    }

    /**
     * Looks up the "_data" column for uri. Returns null if the query gives no cursor, the column
     * is missing or there is no first row.
     */
    private fun queryDataPath(context: Context, uri: Uri): String? {
        val projection: Array<String> = arrayOf("_data")
        val query: Cursor? = context.getContentResolver().query(uri, projection, null, null, null)
        var string: String? = null
        if (query != null) {
            val cursor: Cursor? = query
            val columnIndex: Int = query.getColumnIndex("_data")
            if (columnIndex >= 0 && query.moveToFirst()) {
                string = query.getString(columnIndex)
            }

            cursor?.close()
        }

        return string
    }

    /**
     * Every branch ends by answering fileCallback once and clearing it. A result without a usable
     * file falls through to resetFileCallback.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Unit {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            var imageUri: Uri? = null
            // A URI is taken only when the result code is -1 and data is present; otherwise
            // imageUri stays null.
            if (data != null && resultCode == -1) {
                imageUri = data.getData()
            }

            // No content URI returned: fall back to the photo the camera wrote to cameraImagePath
            if (imageUri == null && !TextUtils.isEmpty(cameraImagePath)) {
                val file: File = File(cameraImagePath)
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    if (fileCallback != null) {
                        fileCallback?.onReceiveValue(arrayOf<Uri>(uri))
                    }

                    fileCallback = null
                    return
                }

            }

            // The path is used only to confirm that the content exists as a regular file. The page
            // receives the original imageUri, not the path.
            if (imageUri != null) {
                var realFilePath: String?
                realFilePath = resolveFilePath(this, imageUri)
                if (realFilePath == null) {
                    realFilePath = ""
                }

                if (!TextUtils.isEmpty(realFilePath)) {
                    val file2: File = File(realFilePath)
                    if (file2.exists() && file2.isFile()) {
                        if (fileCallback != null) {
                            fileCallback?.onReceiveValue(arrayOf<Uri>(imageUri))
                        }

                        fileCallback = null
                        return
                    }

                }

            }

            // Reached on cancel, on content that cannot be resolved to a file, or when the camera
            // file is missing.
            resetFileCallback()
        }

    }

    /**
     * Shows a chooser that combines a camera capture into cameraImagePath with gallery or document
     * picking. The result returns to onActivityResult under fileChooserRequestCode.
     */
    public final fun openFileChooser(): Unit {
        val action: Intent = Intent("android.intent.action.GET_CONTENT")
        action.addCategory("android.intent.category.OPENABLE")
        action.setType("*/*")
        val cameraIntent2: Intent = Intent("android.media.action.IMAGE_CAPTURE")
        cameraImagePath = "" + getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg"
        // From API 24 the camera gets a FileProvider content URI, with the package name plus
        // ".fileProvider" as authority, because file URIs cannot be shared with other apps there.
        // Older versions pass a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent2.putExtra(
                "output",
                FileProvider.getUriForFile(
                    this,
                    "" + getPackageName() + ".fileProvider",
                    File(cameraImagePath)
                )
            )
        } else {
            cameraIntent2.putExtra("output", Uri.fromFile(File(cameraImagePath)))
        }

        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val addExtrasWithScoped: Intent = Intent("android.intent.action.PICK", uri)
        val imageFromAlbum: Intent = Intent().setType("image/*").setAction("android.intent.action.PICK").setData(uri)
        val chooser: Intent = Intent("android.intent.action.CHOOSER")
        // On devices flagged by BrandHelper, the main intent is an image-only album pick.
        // Otherwise it is GET_CONTENT for any type, with the media-store pick added as an extra
        // choice. The camera is an extra choice in both cases.
        if (BrandHelper.needsSpecialHandling()) {
            chooser.putExtra("android.intent.extra.INTENT", imageFromAlbum)
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", arrayOf<Intent>(cameraIntent2))
        } else {
            chooser.putExtra("android.intent.extra.INTENT", action)
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", arrayOf<Intent>(cameraIntent2, addExtrasWithScoped))
        }

        startActivityForResult(chooser, fileChooserRequestCode)
    }

    /**
     * Posts or replaces the single chat notification under LiveChatUtils.notificationId. Tapping
     * it opens a deep link that carries the chat URL.
     */
    private fun showNotification(title: String?, message: String?): Unit {
        var url: String? = getIntent().getStringExtra("url") ?: "https://www.9345ja8sdfkafihadfiawjriwuf.com"
        // The chat URL is URL-encoded twice, so "a b" becomes "a+b" and then "a%2Bb" in the query.
        val intent: Intent =
            Intent("android.intent.action.VIEW", Uri.parse("exampleapp://app.example/deeplink.htm?action=native&pageId=livechat&usecase=livechat&url=" + URLEncoder.encode(
                URLEncoder.encode(url, Charsets.UTF_8.name()),
                Charsets.UTF_8.name()
            )))
        intent.addFlags(67108864)
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, 1140850688)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "Notification")
        builder.setSmallIcon(drawable.icon_liveness_loading)
        // Empty or null title and message become empty strings.
        builder.setContentTitle(if (TextUtils.isEmpty(title)) "" else title)
        builder.setContentText(if (TextUtils.isEmpty(message)) "" else message)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message ?: ""))
        builder.setAutoCancel(true)
        builder.setDefaults(-1)
        builder.setContentIntent(pendingIntent)
        builder.setPriority(1)
        val notificationManagerCompat: NotificationManager = getSystemService("notification") as NotificationManager
        // From API 26 a notification needs a channel; the id "Notification" created here matches
        // the one given to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManagerCompat
                .createNotificationChannel(NotificationChannel("Notification", "Notification", 4))
        }

        notificationManagerCompat.notify(LiveChatUtils.notificationId, builder.build())
    }

    /**
     * Back sends the task to the background instead of finishing, which keeps the chat alive.
     * foreground is cleared here as well as in onStop.
     */
    public override fun onBackPressed(): Unit {
        moveTaskToBack(true)
        LiveChatUtils.foreground = false
    }

    /**
     * Marks the chat inactive and unregisters from EventBus, ending the registration made in
     * initView.
     */
    public override fun onDestroy(): Unit {
        super.onDestroy()
        LiveChatUtils.chatActive = false
        LogUtil.logVerbose(logTag, "==================onDestroy")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes only when the event names this class by its simple name "WebActivity". Runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onFinishActivityEvent(event: FinishActivityEvent): Unit {
        if (TextUtils.equals(
                event.className,
                WebActivity::class.java.getSimpleName()
            )
        ) {
            LiveChatUtils.cancelNotification(this)
            finishAndRemoveTask()
        }

    }

    public override fun onPause(): Unit {
        super.onPause()
        lifecycleState = "onPause"
    }

    /**
     * Returning to the screen resets the unread count that newMessage raised while the activity
     * was stopped.
     */
    public override fun onResume(): Unit {
        super.onResume()
        lifecycleState = "onResume"
        LogUtil.logVerbose(logTag, "==================onResume")
        LiveChatUtils.foreground = true
        LiveChatUtils.newMessageCount = 0
    }

    public override fun onStop(): Unit {
        super.onStop()
        lifecycleState = "onStop"
        LiveChatUtils.foreground = false
    }

    /**
     * Any TimeoutEvent closes the chat and removes its notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onTimeoutEvent(event: TimeoutEvent): Unit {
        LiveChatUtils.cancelNotification(this)
        finishAndRemoveTask()
    }

    /**
     * Posts the view update to the UI thread, and is skipped once the activity is finishing or
     * destroyed.
     */
    private fun refreshLoadingView(): Unit {
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(
                object : Runnable {
                    public override fun run(): Unit {
                        this@WebActivity.updateErrorView()
                    }
                }
            )
        }

    }

    /**
     * With an error, hides the loading overlay and shows the error page with its texts; without
     * one, it only hides loadView.
     */
    private final fun updateErrorView(): Unit {
        if (hasLoadError) {
            binding.loadingBinding.root.setGone()
            binding.errorBinding.root.setVisible()
            binding.errorBinding.txvError.setText(getString(string.livechat_weberror_tittle))
            binding.errorBinding.txvMsg.setText(getString(string.livechat_weberror_desc))
            binding.errorBinding.btnBack.setButtonText(getString(string.livechat_weberror_back))
        } else {
            binding.loadView.setGone()
        }

    }
}

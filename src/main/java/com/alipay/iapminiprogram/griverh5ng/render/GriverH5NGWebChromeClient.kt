/*
 * Connects a WebView's page requests to the hosting activity, which is reached through
 * containerHelper. It handles geolocation permission, JavaScript alert, confirm and prompt
 * dialogs, fullscreen custom views for video, title and progress updates, and file choosing
 * through a separate activity that answers by local broadcast. Each JavaScript dialog kind keeps
 * one open dialog and one pending result, and any earlier pair is released before a new dialog is
 * built. Fullscreen state is set in onShowCustomView and cleared in onHideCustomView, and the
 * system UI visibility saved on entry is restored on exit. At most one file-chooser receiver is
 * registered at a time, tracked in previousReceiver.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.activity.PelnevanH5FileChooserActivity
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils
import com.alipay.iapminiprogram.griverh5ng.view.dialog.GriverUniformDialog
import com.alipay.iapminiprogram.griverh5ng.view.dialog.H5PromptDialog

/**
 * Besides the WebView callbacks, this class is the MediaPlayer listener for a VideoView found
 * inside a fullscreen custom view, so the end of playback can leave fullscreen.
 */
class GriverH5NGWebChromeClient(private val containerHelper: PelnevanH5NGUIContainerHelper, var renderView: Render) : WebChromeClient(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener  {
    /**
     * Each dialog kind stores its dialog and pending result as a pair; a listener nulls the result
     * once the page is answered, so a later release only cancels results that are still pending.
     */
    private var jsAlertDialog: Dialog? = null
    private var jsAlertResult: JsResult? = null
    private var jsConfirmDialog: Dialog? = null
    private var jsConfirmResult: JsResult? = null
    private var jsPromptDialog: H5PromptDialog? = null
    private var jsPromptResult: JsPromptResult? = null
    /**
     * Holds the decor view's systemUiVisibility captured in onShowCustomView and written back by
     * setCustomFullscreen(false); it is 0 until a custom view has been shown.
     */
    private var mOriginalVisibility: Int? = 0 // init value
    private var isVideoFullscreen = false // Indicates if the video is being displayed using onShowCustomView
    private var videoViewContainer: FrameLayout? = null
    /**
     * videoViewCallback is set only when the custom view is a FrameLayout, while
     * customViewCallback is stored for every custom view.
     */
    private var videoViewCallback: CustomViewCallback? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * The file-chooser receiver still waiting for a result; it is unregistered when a new chooser
     * starts or when its result arrives.
     */
    private var previousReceiver: BroadcastReceiver? = null
    /**
     * Without an activity the callback is never invoked. Otherwise the answer is given at once,
     * through a settings-hint dialog, or after a runtime permission request, depending on the
     * current permission state.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        val activity: Activity? = containerHelper.getH5Activity()
        if (activity == null) {
            return
        }
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The third argument is retain=false, so the WebView does not remember the decision
            // for this origin beyond the current request.
            callback.invoke(origin, true, false)
        } else {
            // A rationale is due when the user has denied the permission before; in that case a
            // dialog offers to open the app settings instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                GriverUniformDialog.createDialog(activity,
                    activity.getString(R.string.pelnevan_h5_core_hint),
                    activity.getString(R.string.pelnevan_h5_core_location_need_permission),
                    activity.getString(R.string.pelnevan_h5_core_enable),
                    activity.getString(R.string.pelnevan_h5_core_cancel),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog?.dismiss()
                        // Opens this app's system details page so the user can grant location
                        // there; the page itself is still denied for now, because the grant only
                        // applies after returning.
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)
                        callback.invoke(origin, false, false)
                    }, DialogInterface.OnCancelListener { dialog ->
                        dialog?.dismiss()
                        // The second and third listeners both dismiss the dialog and deny the
                        // origin, so closing the dialog in any way other than the positive button
                        // ends in a denial.
                        callback.invoke(origin, false, false)
                    }, DialogInterface.OnCancelListener { dialog ->
                        dialog?.dismiss()
                        callback.invoke(origin, false, false)
                    })?.show()
            } else {
                // The callback is registered under REQUEST_CODE before the request is made, so
                // that the permission result for that code can reach this origin's callback.
                containerHelper.addRequestPermissionCallBack(
                    REQUEST_CODE,
                    object: PermissionUtils.IPermissionRequestCallback{
                        override fun onRequestPermissionResult(
                            requestCode: Int,
                            permissions: Array<out String>?,
                            grantResults: IntArray?
                        ) {
                            // The grant is decided by PermissionUtils.positivePermissionResult
                            // over the grant results; anything it rejects, including a dismissed
                            // request, denies the origin.
                            if (PermissionUtils.positivePermissionResult(grantResults)) {
                                callback.invoke(origin, true, false)
                            } else {
                                callback.invoke(origin, false, false)
                            }
                        }
                    }
                )

                containerHelper.getH5Activity()?.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_CODE)
            }
        }
    }

    /**
     * Leaves fullscreen by undoing onShowCustomView in reverse: portrait orientation, restored
     * system UI, then the video layout is hidden and emptied and the render view is shown again.
     */
    override fun onHideCustomView() {
        GriverH5NGLogUtils.d(TAG, "onShowCustomView [SDK Version] " + Build.VERSION.SDK_INT);
        // When the activity is null the safe call below does nothing; otherwise portrait is only
        // set if it is not already the requested orientation.
        if(containerHelper.getH5Activity() == null || containerHelper.getH5Activity()!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            containerHelper.getH5Activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setCustomFullscreen(containerHelper.getH5Activity(), false)
        customViewCallback = null
        if (isVideoFullscreen) {
            containerHelper.getVideoLayout()?.visibility = View.GONE
            containerHelper.getVideoLayout()?.removeView(videoViewContainer)
            renderView.getRenderView()?.visibility = View.VISIBLE
            // The saved callback is only told that the view was hidden when its class name lacks
            // ".chromium."; callbacks whose class name contains it are skipped.
            if (videoViewCallback != null && !videoViewCallback!!.javaClass.name.contains(".chromium.")) {
                videoViewCallback!!.onCustomViewHidden()
            }
            // Resetting these fields makes a second call, such as onCompletion after a manual
            // exit, skip the view removal block.
            isVideoFullscreen = false
            videoViewContainer = null
            videoViewCallback = null
        }
    }

    /**
     * Returns true only when a dialog is actually shown; every other path cancels the result
     * first, so the page's alert never stays blocked.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val context = containerHelper.getH5Activity()
        if (context == null) {
            result.cancel()
            return false
        }
        // Dismisses any earlier alert and cancels its pending result before replacing the fields,
        // so an older JsResult is not lost unanswered.
        releaseAlert()
        // The alert has an empty title and an empty negative label, so it is built with a single
        // confirm button; both cancel listeners cancel the result.
        jsAlertDialog = GriverUniformDialog.createDialog(
            context,
            "",
            message,
            context.getResources().getString(R.string.pelnevan_h5_base_confirm),
            "",
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss();
                result.confirm()
                jsAlertResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss();
                result.cancel()
                jsAlertResult = null
            }, DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss();
                result.cancel()
                jsAlertResult = null
            }
        )
        // createDialog may return null, and the activity may have started finishing meanwhile;
        // either way the page gets a cancel instead of a dialog.
        if (jsAlertDialog == null || context.isFinishing()) {
            result.cancel()
            return false
        }
        jsAlertDialog!!.show()
        jsAlertResult = result
        return true
    }

    /**
     * Same flow as onJsAlert, but with confirm and cancel buttons. confirm() makes the page's
     * confirm() return true, and cancel() or any dismissal makes it return false.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val context = containerHelper.getH5Activity()
        if (context == null) {
            result.cancel()
            return false
        }

        GriverH5NGLogUtils.d(TAG, "onJsConfirm $url $message")
        if (context.isFinishing) { // The page is finishing, so the dialog can't be shown any more
            GriverH5NGLogUtils.d(TAG, "  isFinishing")
            result.cancel()
            return false
        }
        releaseConfirm()
        jsConfirmDialog = GriverUniformDialog.createDialog(
            context,
            "",
            message,
            context.getResources()?.getString(R.string.pelnevan_h5_base_confirm),
            context.getResources()?.getString(R.string.pelnevan_h5_base_cancel),
            DialogInterface.OnClickListener{ dialog, which ->
                dialog?.dismiss()
                result.confirm()
                jsConfirmResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                result.cancel()
                jsConfirmResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                result.cancel()
                jsConfirmResult = null
            }
        )

        // The finishing check is repeated after building the dialog, because showing a dialog on a
        // finishing activity is not possible.
        return if (jsConfirmDialog == null || context.isFinishing) {
            result.cancel()
            false
        } else {
            jsConfirmDialog!!.show()
            jsConfirmResult = result
            true
        }
    }

    /**
     * Shows an H5PromptDialog pre-filled with defaultValue. The page receives the typed text on
     * confirm, or a cancel on the negative button or dismissal.
     */
    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        GriverH5NGLogUtils.d(TAG, "onJsPrompt: url: $url message: $message defaultValue: $defaultValue")
        val context = containerHelper.getH5Activity()
        if (context == null) {
            result.cancel()
            return false
        }

        if (context.isFinishing) { // The page is finishing, so the dialog can't be shown any more
            result.cancel()
            return false
        }
        // Releasing first cancels any prompt still waiting, so only one prompt result is pending
        // at a time.
        releasePrompt()
        jsPromptDialog = H5PromptDialog(
            context,
            null,
            message,
            context.getResources().getString(R.string.pelnevan_h5_core_default_confirm),
            context.getResources().getString(R.string.pelnevan_h5_core_default_cancel)
        )
        if (jsPromptDialog?.getInputContent() != null) {
            jsPromptDialog?.getInputContent()!!.setText(defaultValue)
        }

        jsPromptDialog?.setPositiveListener(object : H5PromptDialog.OnClickPositiveListener{
            override fun onClick(inputText: String?) {
                // The text is read from the dialog's input field at click time, not from the
                // inputText parameter.
                result.confirm(jsPromptDialog!!.getInputContent().text.toString())
                jsPromptResult = null
            }
        })

        jsPromptDialog!!.setNegativeListener(object : H5PromptDialog.OnClickNegativeListener{
            override fun onClick() {
                result.cancel()
                jsPromptResult = null
            }
        })
        // Covers back-press and outside-touch dismissal, which reach neither button listener.
        jsPromptDialog!!.setOnCancelListener(DialogInterface.OnCancelListener {
            result.cancel()
            jsPromptResult = null
        } )

        return if (jsPromptDialog == null || context.isFinishing) {
            result.cancel()
            false
        } else {
            jsPromptDialog!!.show()
            jsPromptResult = result
            true
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        containerHelper.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        val url: String? = view.url
        if (url.equals(title)
            || url.equals("http://$title")
            || url.equals("https://$title")
        ) {
            containerHelper.setTitle("", null)
        } else {
            containerHelper.setTitle(title, null)
        }
    }

    /**
     * Enters fullscreen: landscape orientation, immersive system UI and, for a FrameLayout, swaps
     * the render view for the custom view inside the container's video layout.
     */
    override fun onShowCustomView(view: View?, customViewCallback: CustomViewCallback?) {
        GriverH5NGLogUtils.d(TAG, "onShowCustomView [SDK Version] " + Build.VERSION.SDK_INT);
        if(containerHelper.getH5Activity() == null || containerHelper.getH5Activity()!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            containerHelper.getH5Activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // The visibility must be captured before setCustomFullscreen overwrites it, because
        // onHideCustomView restores exactly this value.
        mOriginalVisibility = containerHelper.getH5Activity()?.window?.decorView?.systemUiVisibility
        setCustomFullscreen(containerHelper.getH5Activity(),true)
        this.customViewCallback = customViewCallback
        // Only FrameLayout views are placed into the video layout; for any other view the
        // orientation and system UI change but nothing is displayed.
        if (view is FrameLayout) {
            val focusedChild = view.focusedChild
            isVideoFullscreen = true
            videoViewContainer = view
            videoViewCallback = customViewCallback
            renderView.getRenderView()?.visibility = View.GONE
            containerHelper.getVideoLayout()?.addView(videoViewContainer, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            )
            containerHelper.getVideoLayout()?.visibility = View.VISIBLE
            // Only a focused VideoView child gets these listeners; other players never trigger the
            // automatic exit in onCompletion.
            if (focusedChild is VideoView) {
                focusedChild.setOnPreparedListener(this)
                focusedChild.setOnCompletionListener(this)
                focusedChild.setOnErrorListener(this)
            }
        }
    }

    /**
     * Returns a blank 10 by 10 ARGB_8888 bitmap, whose pixels start transparent, as the poster
     * shown before a video starts.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onPrepared(mp: MediaPlayer) {}
    /**
     * When playback finishes, fullscreen is left as if the page had hidden the custom view.
     */
    override fun onCompletion(mp: MediaPlayer) {
        onHideCustomView()
    }

    /**
     * Returning false marks the error as unhandled, and MediaPlayer then calls onCompletion, which
     * exits fullscreen.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }

    /**
     * Launches PelnevanH5FileChooserActivity and waits for a FILE_CHOOSER_RESULT local broadcast
     * carrying the chosen URIs. It returns true once the chooser is started, meaning
     * filePathCallback will be answered later by the receiver; on any exception it returns false.
     */
    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        var result = false
        try {
            val context = containerHelper.getH5Activity()
            if (context == null) {
                return false
            }
            val localBroadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
            // Unregistering the older receiver keeps a single pending chooser; an earlier callback
            // whose receiver is dropped here never gets a value from it.
            if (previousReceiver != null) {
                localBroadcastManager.unregisterReceiver(previousReceiver!!)
                previousReceiver = null
            }
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    // Intents without an action or extras are ignored, and the receiver stays
                    // registered for a later result.
                    if (intent.action == null || intent.extras == null) {
                        return
                    }
                    // The receiver unregisters itself before handling the result, so each chooser
                    // launch delivers at most one value to filePathCallback.
                    localBroadcastManager.unregisterReceiver(this)
                    previousReceiver = null
                    val action = intent.action
                    GriverH5NGLogUtils.d(TAG, "onReceive action $action")
                    if (FILE_CHOOSER_RESULT != action) {
                        return
                    }
                    var cursor: Cursor? = null
                    var results: Array<Uri>
                    try {
                        // A missing "fileUri" extra falls back to a one-element array built by
                        // Uri.parse(""), so the callback still receives a non-null array.
                        val fileUri = intent.extras!!["fileUri"] as Array<Uri>?
                        results = fileUri ?: arrayOf(Uri.parse(""))
                        if (!context.isFinishing) {
                            for (uri in results) {
                                // Only one cursor is open at a time: the previous one is closed
                                // before each new query, and the finally block closes the last
                                // one.
                                cursor?.close()
                                cursor =
                                    containerHelper.getH5Activity()?.getContentResolver()
                                        ?.query(uri, null, null, null, null)
                                GriverH5NGLogUtils.d(TAG, "onReceive result $uri")
                            }
                        }
                        filePathCallback?.onReceiveValue(results)
                    } catch (e: Throwable) {
                        GriverH5NGLogUtils.e(TAG, "exception detail", e)
                        results = arrayOf(Uri.parse(""))
                        filePathCallback?.onReceiveValue(results)
                    } finally {
                        cursor?.close()
                    }
                }
            }
            // The receiver is recorded before registration, so the next chooser call can
            // unregister it even if no result has arrived.
            previousReceiver = receiver
            localBroadcastManager.registerReceiver(
                receiver,
                IntentFilter(FILE_CHOOSER_RESULT)
            )
            val chooseIntent = Intent(containerHelper.getH5Activity(), PelnevanH5FileChooserActivity::class.java)
            if (fileChooserParams?.isCaptureEnabled != null) {
                chooseIntent.putExtra("capture", "capture")
            }
            if (fileChooserParams != null) {
                // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE, so "multiple" is true only for
                // multi-file inputs.
                chooseIntent.putExtra("multiple", fileChooserParams.mode == 1)
            }
            if (fileChooserParams != null && fileChooserParams.acceptTypes != null) {
                val acceptTypes = fileChooserParams.acceptTypes
                // The page's accept types are passed on unchanged as a string array under
                // "acceptType".
                chooseIntent.putExtra("acceptType", acceptTypes)
            }
            containerHelper.getH5Activity()?.startActivity(chooseIntent)
            result = true
        } catch (e: ClassCastException) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
        } catch (e: ActivityNotFoundException) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
        }
        return result
    }

    /**
     * Releases the JavaScript alert dialog, if it exists.
     */
    private fun releaseAlert() {
        // Dismissing the dialog and then cancelling the result ensures the replaced alert neither
        // stays on screen nor leaves the page waiting.
        if (jsAlertDialog != null) {
            jsAlertDialog!!.dismiss()
            jsAlertDialog = null
        }
        if (jsAlertResult != null) {
            jsAlertResult!!.cancel()
            jsAlertResult = null
        }
    }

    /**
     * Releases the JavaScript confirm dialog, if it exists.
     */
    private fun releaseConfirm() {
        if (jsConfirmDialog != null) {
            jsConfirmDialog!!.dismiss()
            jsConfirmDialog = null
        }
        if (jsConfirmResult != null) {
            jsConfirmResult!!.cancel()
            jsConfirmResult = null
        }
    }

    /**
     * Releases the JavaScript prompt dialog, if it exists.
     */
    private fun releasePrompt() {
        if (jsPromptDialog != null) {
            jsPromptDialog!!.dismiss()
            jsPromptDialog = null
        }
        if (jsPromptResult != null) {
            jsPromptResult!!.cancel()
            jsPromptResult = null
        }
    }

    /**
     * Handles console messages from the WebView's JavaScript.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Console output is passed to the render view's bridge, and its return value tells the
        // WebView whether the message was consumed.
        return renderView.getBridge().onConsoleMessage(consoleMessage)
    }

    /**
     * With fullscreen true, the flags hide the status and navigation bars in sticky immersive mode
     * and lay content out beneath them. With false, the visibility saved by onShowCustomView is
     * written back.
     */
    private fun setCustomFullscreen(activity: Activity?, fullscreen: Boolean) {
        if (activity == null || activity.window == null) {
            return
        }
        val decorView = activity.window.decorView
        if (fullscreen) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility = mOriginalVisibility!!
        }
    }

    /**
     * FILE_CHOOSER_RESULT is the only action the file-chooser receiver is registered for.
     * REQUEST_CODE keys the geolocation permission callback registered with containerHelper.
     */
    companion object {
        const val TAG = "GriverH5NGWebChromeClient"
        const val FILE_CHOOSER_RESULT = "FILE_CHOOSER_RESULT"
        private const val REQUEST_CODE = 100
    }
}

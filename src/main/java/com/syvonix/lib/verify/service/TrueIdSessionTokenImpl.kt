/*
 * Fetches a session token from the repository when liveness is enabled, with an optional progress
 * dialog shown on the top activity while the request runs. getSessionToken makes the request on
 * the IO dispatcher, then switches to Main to dismiss the dialog and either pass the token to the
 * callback or open a common error screen and report failure. showLoading and dismissLoading share
 * one lazily created DialogController, so dismiss acts on the dialog that show put up.
 */
package com.syvonix.lib.verify.service

import android.app.Activity
import android.content.Context
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.base.utils.DialogController
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.lib.verify.bean.request.SessionTokenRequest
import com.syvonix.lib.verify.bean.result.SessionTokenResult
import com.syvonix.lib.verify.network.SessionTokenRepository
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.AppActivityStack
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registered under this ARouter path so callers can look the service up by path instead of by
 * class.
 */
@Route(path = "/adw_verify/getSessionToken")
class TrueIdSessionTokenImpl : ITrueIdSessionTokenService {

    private val dialogController by lazy { DialogController() }
    private val repository by lazy { SessionTokenRepository() }
    override fun init(context: Context?) {
    }

    override fun getSessionToken(
        showDialog: Boolean,
        scene: String,
        callback: (Boolean, String) -> Unit
    ) {
        // When liveness is off, the callback reports success with an empty token at once, with no
        // request and no dialog.
        if (!LivenessObjet.isEnabled()) {
            return callback(true, "")
        }
        if (showDialog) {
            // Shown before the coroutine starts; if there is no top activity, showDialog returns
            // without a dialog, but dismissLoading is still called later.
            showLoading("", true)
        }
        // The request runs off the main thread; the callback and all UI work are moved back to
        // Main below.
        MainScope().launch(Dispatchers.IO) {
            val result = repository.getSessionToken(SessionTokenRequest(scene))
            withContext(Dispatchers.Main) { //切换协程上下文为主线程
                if (showDialog) {
                    dismissLoading()
                }
                if (result.isSuccess()) {
                    // A successful result is assumed to carry a SessionTokenResult, and its
                    // safeVerifySession is the token handed to the callback.
                    val data = result.data as SessionTokenResult
                    callback(true, data.safeVerifySession)
                } else {
                    // The button label is read from the top activity's resources, so with no top
                    // activity the btnMsg extra is null.
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                        .withString(
                            "btnMsg",
                            getTopActivity()?.getString(com.syvonix.lib.verify.R.string.common_btn_ok)
                        )
                        .withString("errorMsg", result.errorMsg).navigation()
                    // A failure gives false with an empty string.
                    callback(false, "")
                }
            }
        }
    }


    fun getTopActivity(): Activity? {
        return AppActivityStack.getInstance().topActivity
    }

    /**
     * 显示正在加载动画
     * @param msg
     * @param cancelable
     */
    fun showLoading(msg: String, cancelable: Boolean?) {
        showDialog(msg, cancelable)
    }

    private fun dismissLoading() {
        // Posted to Main rather than called directly, so the dismiss runs after the current
        // main-thread work.
        MainScope().launch(Dispatchers.Main) {
            dialogController.dismissDialog()
        }
    }

    private fun showDialog(msg: String, cancelable: Boolean?) {
        val activity = getTopActivity() ?: return
        MainScope().launch(Dispatchers.Main) {
            dialogController.show(activity) {
                // Message and cancelable are applied on the builder and again on the built dialog;
                // a null cancelable means true, and the window gets the secure flag before it is
                // returned.
                return@show AdwProgressDialog.Builder(activity)
                    .setCancelable(cancelable ?: true)
                    .setMessage(msg).build().also { SecureUtils.applySecureFlag(it.window) }
                    .also {
                        it.setMessage(msg)
                        it.setCancelable(cancelable ?: true)
                    }
            }
        }
    }

}

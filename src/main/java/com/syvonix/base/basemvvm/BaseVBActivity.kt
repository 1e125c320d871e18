/*
 * A base activity that inflates a view binding in onCreate, sets it as the content view, and then
 * calls initView and initData in that order. It fulfils IView with a single progress dialog that
 * is created once and reused for every loading request.
 */
package com.syvonix.base.basemvvm

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.SecureUtils

/**
 * 基于 ViewBinding 的基础Activity
 */
abstract class BaseVBActivity<VB : ViewBinding> : BaseActivity(), IView {
    lateinit var binding : VB

    var progressDialog: AdwProgressDialog? = null

    override fun isTransparentStatusBarEnabled(): Boolean {
        return false
    }

    abstract fun initView()

    abstract fun initData()


    /**
     * Unlike the fragment version, this updates cancelability on every call. A null value means
     * cancelable.
     */
    private fun showProgressDialog(msg: String, cancelable: Boolean?) {
        if (progressDialog == null) {
            val dialog = AdwProgressDialog.Builder(this)
                .setCancelable(cancelable ?: true)
                .setMessage(msg)
                .build()
            SecureUtils.applySecureFlag(dialog.window)
            progressDialog = dialog
        }
        progressDialog?.setMessage(msg)
        progressDialog?.setCancelable(cancelable ?: true)
        // A request made while the dialog is already showing only updates its message and
        // cancelability.
        if (progressDialog?.isShowing == true) return
        progressDialog?.show()
    }

    override fun showLoading(msg: String, cancelable : Boolean? ) {
        showProgressDialog(msg, cancelable)
    }

    override fun dismissLoading() {
        progressDialog?.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before initView and initData so both can use binding.
        binding = ViewBindingUtil.inflateActivityBinding(this, layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }
}

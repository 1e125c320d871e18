/*
 * Base fragment that inflates its view binding through ViewBindingUtil, calls initView once the
 * view exists and releases the binding when the view is destroyed. It also keeps one reusable
 * progress dialog per fragment instance, and it reports visibility as shown on resume and hidden
 * on stop.
 */
package com.syvonix.base.basemvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.SecureUtils

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    val binding: VB
        get() = _binding!!

    /** 对话框实例（复用） */
    protected var progressDialog: AdwProgressDialog? = null


    /**
     * 初始化视图
     */
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ViewBindingUtil.inflateFragmentBinding(this, inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set _binding, so initView can safely read binding.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showLoading(loadingMessage: String) {
        showProgressDialog(loadingMessage)
    }

    private fun showProgressDialog(loadingMessage: String) {
        if (progressDialog == null) {
            // Built once, with the first message and always cancelable; later calls reuse it and
            // only replace the message.
            progressDialog = AdwProgressDialog.Builder(requireActivity())
                .setCancelable(true)
                .setMessage(loadingMessage)
                .build()
            SecureUtils.applySecureFlag(progressDialog?.window)
        }

        progressDialog?.setMessage(loadingMessage)

        if (progressDialog?.isShowing == true) return  // 避免多次 show

        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    // 可见性变化空实现
    fun onVisibilityChanged(hidden: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        onVisibilityChanged(false)
    }

    override fun onStop() {
        super.onStop()
        onVisibilityChanged(true)
    }


    open fun getNavController(): NavController? {
        // Throws if this fragment is not hosted inside a navigation host, so in practice this
        // never returns null.
        return NavHostFragment.findNavController(this)
    }
}

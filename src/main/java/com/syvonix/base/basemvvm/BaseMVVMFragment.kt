/*
 * A base fragment that wires a view binding and a ViewModel to a shared loading, toast and
 * navigation UI. The ViewModel is resolved by reflection in onCreate, so it exists before any view
 * callback and survives view recreation. The binding lives only between onCreateView and
 * onDestroyView. onViewCreated then runs the subclass hooks in a fixed order and subscribes to the
 * ViewModel's one-shot events with viewLifecycleOwner. Those events are routed to toasts, a lazily
 * built progress dialog and NavController calls, all owned by this fragment.
 */
package com.syvonix.base.basemvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.syvonix.base.utils.ToastUtil
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), IView {
    private var _binding: VB? = null
    
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so code
     * that may run outside the view lifecycle should go through _binding instead.
     */
    val binding: VB
        get() = _binding!!
    
    lateinit var viewModel: VM
    
    private var progressDialog: AdwProgressDialog? = null

    abstract fun initView()

    abstract fun initData()

    open fun initEvents() {}

    /**
     * 观察页面自己的 ViewModel 数据
     */
    open fun initObserver() {}

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // Reads the generic arguments of the runtime class's direct superclass. This works only
        // when the concrete fragment extends BaseMVVMFragment directly with concrete types; an
        // intermediate subclass makes this cast or the next one fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val vmClass = type.actualTypeArguments[1] as Class<VM>
        // A subclass that overrides viewModelStoreOwner, for example with its activity, gets the
        // instance already stored there for the same class, so several fragments can share one
        // ViewModel.
        return ViewModelProvider(viewModelStoreOwner).get(vmClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewBindingUtil.inflateFragmentBinding(this, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding a destroyed view tree; after
        // this, binding throws and postUxUpdate does nothing.
        _binding = null
    }

    /**
     * 获取ViewModel的ViewModelStoreOwner
     */
    open val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    /**
     * 监听ViewModel事件
     */
    private fun observeEvents() {
        viewModel.let {
            // Because these observers are tied to viewLifecycleOwner, they are removed when the
            // view is destroyed and registered again on each onViewCreated.
            it.errorToastEvent.observe(viewLifecycleOwner) { msg -> showErrorToast(msg) }
            it.toastEvent.observe(viewLifecycleOwner) { msg -> showToast(msg) }
            it.dismissEvent.observe(viewLifecycleOwner) { dismiss -> navigateUp(dismiss) }
            it.loadingEvent.observe(viewLifecycleOwner) { msg -> showLoading(msg) }
            it.navigateBackEvent.observe(viewLifecycleOwner) { dismissDialog() }
        }
    }

    private fun navigateUp(dismiss: Boolean) {
        if (dismiss) NavHostFragment.findNavController(this).navigateUp()
    }

    open fun isCancelable() : Boolean {
        return true
    }

    private fun showDialog(msg: String) {
        // The dialog is built once per fragment, so isCancelable() is read only at that first
        // build. Later calls only replace the message, and a call made while the dialog is already
        // showing just updates its text.
        if (progressDialog == null) {
            val dialog = AdwProgressDialog.Builder(requireActivity())
                .setCancelable(isCancelable())
                .setMessage(msg)
                .build()
            SecureUtils.applySecureFlag(dialog.window)
            progressDialog = dialog
        }
        progressDialog?.setMessage(msg)
        if (progressDialog?.isShowing == true) return
        progressDialog?.show()
    }

    open fun dismissDialog() {
        progressDialog?.dismiss()
    }

    private fun showErrorToast(msg: String) {
        ToastUtil.showErrorToast(msg)
    }

    private fun showToast(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * The cancelable argument is not passed on; cancelability comes from isCancelable() when the
     * dialog is first built.
     */
    override fun showLoading(msg : String, cancelable : Boolean?) {
        showDialog(msg)
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    open fun getNavController(): NavController? {
        return NavHostFragment.findNavController(this)
    }

    public override fun onStart() {
        super.onStart()
        // LifecycleRegistry ignores an observer that is already added, so calling this on every
        // start still leaves the ViewModel registered once.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so views are ready before the observers fire. Then come the base
        // observers, the subclass observers, initData and finally initEvents.
        initView()
        observeEvents()
        initObserver()
        initData()
        initEvents()
    }

    private fun runUxUpdate(uxInfo: () -> Unit, tag: String) {
        // Any exception thrown by the update is swallowed, and the end log is written only when
        // the block completes normally.
        runCatching {
            uxInfo()
            LogUtil.logDebug(javaClass.simpleName, "uxUpdate() called with: tag = $tag,end ---------")
        }
    }

    fun postUxUpdate(tag: String,uxInfo: () -> Unit){
        LogUtil.logDebug(javaClass.simpleName, "uxUpdate() called with: tag = $tag,addHandler")
        // The update is queued on the root view's handler. When there is no binding, the block is
        // dropped and never runs, although the first log line is still written.
        _binding?.root?.post { runUxUpdate(uxInfo, tag) }
    }
}

/*
 * Base activity that pairs a view binding with a ViewModel. onCreate inflates the binding, obtains
 * the ViewModel by reflection on the subclass's type arguments, attaches it to the lifecycle and
 * subscribes to its shared events before the subclass hooks run. Those events become toasts,
 * finishing the activity, or showing and dismissing the single reusable progress dialog, through
 * the private companion helpers.
 */
package com.syvonix.base.basemvvm

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.syvonix.base.utils.ToastUtil
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.SecureUtils
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity(),
    IView {

    lateinit var binding: VB

    lateinit var viewModel: VM

    private var progressDialog: AdwProgressDialog? = null

    companion object {

        private  fun showSuccessToast(title: String) {
            ToastUtil.showLongToast(title)
        }

        private  fun showErrorToast(title: String) {
            ToastUtil.showErrorToast(title)
        }

        private  fun <VB : ViewBinding, VM : BaseViewModel> finishActivity(
            activity: BaseMVVMActivity<VB, VM>,
            it: Boolean
        ) {
            // Finishes only for a true value and only once; a false value, or an activity already
            // finishing, does nothing.
            if (!activity.isFinishing && it) {
                activity.finish()
            }
        }

        private  fun <VB : ViewBinding, VM : BaseViewModel> showMessage(
            activity: BaseMVVMActivity<VB, VM>,
            it: String
        ) {
            activity.showLoading(it)
        }

        private  fun <VB : ViewBinding, VM : BaseViewModel> onDialogDismissRequest(
            activity: BaseMVVMActivity<VB, VM>,
            it: Boolean
        ) {
            activity.dismissProgressDialog()
        }
    }
    /**
     * 初始化Intent数据
     */
    open fun initIntentData() {}

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 观察页面自己的 ViewModel 数据
     */
    open fun initObserver() {}

    /**
     * 关闭 ProgressDialog，忽略异常
     */
    open fun dismissProgressDialog() {
        kotlin.runCatching {
            // runCatching swallows any exception from dismiss, and the check skips dismissing once
            // the activity is finishing or destroyed.
            if (isFinishing.not() && isDestroyed.not()) {
                progressDialog?.dismiss()
            }
        }
    }

    override fun showLoading(msg: String, cancelable: Boolean?) {
        showProgressDialog(msg, cancelable)
    }

    override fun dismissLoading() {
        dismissProgressDialog()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity's status bar setup runs here first, before binding or viewModel exist, so
        // overrides such as isTransparentStatusBarEnabled must not touch them.
        super.onCreate(savedInstanceState)
        binding = ViewBindingUtil.inflateActivityBinding(this, layoutInflater)
        setContentView(binding.root)

        // 创建 ViewModel
        viewModel = createViewModel()

        lifecycle.addObserver(viewModel)

        // 直接观察 ViewModel 事件
        observeViewModel()
        initObserver()
        // The view model exists and is observed before these callbacks, which may use viewModel.
        initIntentData() // 初始化Intent数据
        initView()
        initData() // 初始化数据加载
    }

    fun createViewModel(): VM {
        // 获取 ViewModel 的类型
        val vmClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // Index 1 is the VM argument of the runtime class's generic superclass. For example,
        // LoginActivity : BaseMVVMActivity<ActivityLoginBinding, LoginViewModel> yields
        // LoginViewModel, so the lookup expects a direct subclass with concrete type arguments.
        // ViewModelProvider keeps the same instance across configuration changes.
        return ViewModelProvider(this)[vmClass]
    }


    fun observeViewModel() {
        // Each event is observed with this activity as the lifecycle owner, so it is delivered
        // only while the activity is active and the observer is removed on destroy.
        viewModel.errorToastEvent.observe(this, Observer {
            showErrorToast(it)
        })
        viewModel.toastEvent.observe(this, Observer {
            showSuccessToast(it)
        })
        viewModel.dismissEvent.observe(this, Observer {
            finishActivity(this, it)
        })
        viewModel.loadingEvent.observe(this, Observer {
            showMessage(this, it)
        })
        viewModel.navigateBackEvent.observe(this, Observer {
            onDialogDismissRequest(this, it)

        })
    }

    /**
     * 显示 ProgressDialog
     */
    fun showProgressDialog(loadingMessage: String, cancelable: Boolean?) {
        // Created once, with the first message; each later call updates both the message and
        // cancelable, and a null cancelable means true.
        if (progressDialog == null) {
            progressDialog = AdwProgressDialog.Builder(this)
                .setCancelable(cancelable ?: true)
                .setMessage(loadingMessage)
                .build()
            SecureUtils.applySecureFlag(progressDialog?.window)
        }

        progressDialog?.setMessage(loadingMessage)

        progressDialog?.setCancelable(cancelable ?: true)

        if (progressDialog?.isShowing == true) return  // 避免多次 show

        progressDialog?.show()
    }

    /**
     * Returning false makes BaseActivity take the non-transparent branch, which adds the colored
     * top view on API 35+; pages that need a transparent bar override this.
     */
    override fun isTransparentStatusBarEnabled(): Boolean {
        return false
    }
}

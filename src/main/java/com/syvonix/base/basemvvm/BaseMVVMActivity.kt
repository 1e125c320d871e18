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

    lateinit var mViewBinding: VB

    lateinit var mViewModel: VM

    private var progressDialog: AdwProgressDialog? = null

    companion object {

        private  fun showSuccessToast(title: String) {
            ToastUtil.showSuccess(title)
        }

        private  fun showErrorToast(title: String) {
            ToastUtil.showError(title)
        }

        private  fun <VB : ViewBinding, VM : BaseViewModel> finishActivity(
            activity: BaseMVVMActivity<VB, VM>,
            it: Boolean
        ) {
            // Finishes only for a true event and only once; repeated events while finishing are
            // ignored.
            if (!activity.isFinishing && it) {
                activity.finish()
            }
        }

        private  fun <VB : ViewBinding, VM : BaseViewModel> showMessage(
            activity: BaseMVVMActivity<VB, VM>,
            it: String
        ) {
            activity.showLoadingDialog(it)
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
    abstract fun initIntentData()

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 关闭 ProgressDialog，忽略异常
     */
    open fun dismissProgressDialog() {
        kotlin.runCatching {
            // The dialog's window is gone once the activity is finishing or destroyed; runCatching
            // swallows any exception dismiss still throws.
            if (isFinishing.not() && isDestroyed.not()) {
                progressDialog?.dismiss()
            }
        }
    }

    override fun showLoadingDialog(msg: String, cancelable: Boolean?) {
        showProgressDialog(msg, cancelable)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated after super.onCreate, so BaseActivity's delegate, locale and status bar setup
        // run first.
        mViewBinding = ViewBindingUtil.inflateActivityBinding(this, layoutInflater)
        setContentView(mViewBinding.root)

        // 创建 ViewModel
        mViewModel = createViewModel()

        lifecycle.a(mViewModel)

        // 直接观察 ViewModel 事件
        observeViewModel()
        // The view model exists and is observed before these callbacks, which may use mViewModel.
        initIntentData() // 初始化Intent数据
        initView()
        initData() // 初始化数据加载
    }

    fun createViewModel(): VM {
        // 获取 ViewModel 的类型
        val vmClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // ViewModelProvider returns the same instance across configuration changes.
        return ViewModelProvider(this)[vmClass]
    }


    fun observeViewModel() {
        mViewModel.errorToastEvent.observe(this, Observer {
            showSuccessToast(it)
        })
        mViewModel.toastEvent.observe(this, Observer {
            showErrorToast(it)
        })
        mViewModel.dismissEvent.observe(this, Observer {
            finishActivity(this, it)
        })
        mViewModel.loadingEvent.observe(this, Observer {
            showMessage(this, it)
        })
        mViewModel.navigateBackEvent.observe(this, Observer {
            onDialogDismissRequest(this, it)

        })
    }

    /**
     * 显示 ProgressDialog
     */
    fun showProgressDialog(loadingMessage: String, cancelable: Boolean?) {
        if (progressDialog == null) {
            progressDialog = AdwProgressDialog.Builder(this)
                .setCancelable(cancelable ?: true)
                .setMessage(loadingMessage)
                .build()
            SecureUtils.applySecureFlag(progressDialog?.window)
        }

        progressDialog?.setMessage(loadingMessage)

        // The dialog is reused, so cancelability is reapplied on every call; null means
        // cancelable.
        progressDialog?.setCancelable(cancelable ?: true)

        if (progressDialog?.isShowing == true) return  // 避免多次 show

        progressDialog?.show()
    }

    override fun isTransparentStatusBarEnabled(): Boolean {
        // By default the normal status bar is used; subclasses override this to get a transparent
        // one.
        return false
    }
}

/*
 * Runs an ordered list of verification methods passed in the intent and reports one combined
 * result to the callback held by VerifyHelper. initView fills VerityInfoManger from intent extras,
 * falling back to the current user, and then starts the first method. A successful step reaches
 * dispatchResult and then advanceVerifyMethod, which starts the next method until the list runs
 * out. A failure, cancel or callbackFlow item goes to finishWithResult, which calls the callback
 * once and closes the activity. The view model's uiState and callbackFlow feed these paths, and
 * the back stack listener recolors the system bars for whichever fragment is on top.
 */
package com.syvonix.lib.verify

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import androidx.collection.arrayMapOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.utils.SkinUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.lib.bizapi.event.JumpEvent
import com.syvonix.lib.user.UserCache
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.base.BackPressHandler
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.databinding.ActivityVerifyBinding
import com.syvonix.lib.verify.livenesss.fragment.VerifyLivenessFragment
import com.syvonix.lib.verify.livenesss.fragment.VerifyLivenessTipFragment
import com.syvonix.lib.verify.local.VerifyLocalBiometricHelper
import com.syvonix.lib.verify.otp.VerifyOtpFragment
import com.syvonix.lib.verify.pin.VerifyPinFragment
import com.syvonix.lib.verify.service.IVerifyCallback
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.lib.verify.ui.VerifyMainAction
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.AdjustUtil
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.PhoneNumUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_verify/VerifyActivity")
class VerifyActivity : BaseVBActivity<ActivityVerifyBinding>() {

    /**
     * Created lazily on first access, which happens in observeViewModel during initView.
     */
    private val mainViewModel: VerifyMainViewModel by lazy { ViewModelProvider(this)[VerifyMainViewModel::class.java] }

    /**
     * Index of the next method to start. It begins at 1 because initView starts entry 0 itself.
     * For ["PIN", "OTP_SMS"], PIN starts first; on success index 1 < 2 starts OTP_SMS and the
     * index becomes 2; on the next success 2 < 2 fails and the flow finishes.
     */
    private var methodIndex = 1

    //来源
    private var fromPage: String? = null

    /**
     * 存放验证方式
     * 是一个验证方式列表(可能选一个至多个验证方式)
     */
    private var verifyMethods: ArrayList<String>? = null

    //外部（原生端）验证结果回调（在整个验证完成后回传结果）
    private var callback: IVerifyCallback? = null

    /**
     * 保存动态获得的fragment
     */
    private var currentFragment: Fragment? = null

    //角色类型（包括企业、个人）
    private var currentRole: String? = null

    // 返回栈变化时根据顶部的fragment调整状态栏和导航栏颜色
    private val backStackListener: FragmentManager.OnBackStackChangedListener
            by lazy {
                // Reads the last fragment in the manager's list on every back stack change. The
                // liveness capture screen gets black bars; any other screen gets a white
                // navigation bar and a status bar chosen by the current skin.
                FragmentManager.OnBackStackChangedListener {
                    if (supportFragmentManager.fragments.lastOrNull() is VerifyLivenessFragment) {
                        setStatusBarColor2(R.color.black)
                        window.navigationBarColor = Color.BLACK
                    } else {
                        window.navigationBarColor = Color.WHITE
                        if (SkinUtil.getSkinColor() == "ORANGE") {
                            applySecondaryStatusBar()
                        } else {
                            setPrimaryStatusBar()
                        }
                    }
                }
            }

    override fun initView() {
        EventBus.getDefault().register(this)
        setStatusBarColor2(R.color.base_color_transparent)
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        //注册观察
        observeViewModel()
        // Calling finish() here does not return, so the rest of initView still runs. The
        // isFinishing check further down is what keeps a method from starting when no callback was
        // set.
        if (VerifyHelper.callback != null) {
            callback = VerifyHelper.callback
        } else {
            finish()
        }

        fromPage = intent.getStringExtra("FROM_PAGE")
        val currentRole1 = intent.getStringExtra("CURRENT_ROLE_FROM_JSAPI")
        if (!TextUtils.isEmpty(currentRole1)) {//确定目前用户处于那个角色下
            // currentRole is only set when the JSAPI role extra is present, so onDestroy restores
            // the skin only in that case. The cached role defaults to "PERSONAL".
            currentRole = UserCache.getCachedValue(UserCache.Key.ROLE_KEY, "PERSONAL")
            // The skin applied now follows the extra ("business" maps to ORANGE, anything else to
            // YELLOW), while the restore in onDestroy follows the cached role.
            if (intent.getStringExtra("CURRENT_ROLE_FROM_JSAPI") == "business") {//商家
                changeSkin("ORANGE")

            } else {//个人
                changeSkin("YELLOW")

            }
        }
        var phoneNumber: String? = intent.getStringExtra("MOBILE_NUMBER")
        val name: String?
        val countryCode: String
        val currentUser = UserInfoHelper.getCurrentUserBean()

        if (phoneNumber.isNullOrEmpty()) {
            phoneNumber = currentUser?.phoneNumber
        }

        var email = intent.getStringExtra("EMAIL")
        if (email.isNullOrEmpty()) {
            email = currentUser?.email
        }
        // The name handed to the verify steps is the email, either from the extra or from the
        // current user.
        name = email

        var code = intent.getStringExtra("COUNTRY_CODE")
        if (code.isNullOrEmpty()) {
            code = currentUser?.countryCode
        }
        if (code.isNullOrEmpty()) {
            // Last fallback: the code is derived from the phone number, with null treated as an
            // empty string.
            code = PhoneNumUtils.getCountryCode(phoneNumber.orEmpty())
        }
        countryCode = code

        // Only the first matching prefix form is stripped: "+62", "62-" or "62 ". For countryCode
        // "62", "+62812" becomes "812". Only the leading occurrence of that string is removed.
        if (phoneNumber?.startsWith("+$countryCode") == true) {
            phoneNumber = phoneNumber.removePrefix("+$countryCode")
        } else if (phoneNumber?.startsWith("$countryCode-") == true) {
            phoneNumber = phoneNumber.removePrefix("$countryCode-")
        } else if (phoneNumber?.startsWith("$countryCode ") == true) {
            phoneNumber = phoneNumber.removePrefix("$countryCode ")
        }

        // All values are written before the first method starts, so any step launched by
        // startVerifyMethod already sees them set.
        VerityInfoManger.name = name
        VerityInfoManger.phoneNumber = phoneNumber
        VerityInfoManger.countryCode = countryCode
        VerityInfoManger.securityId = intent.getStringExtra("SECURITY_ID")
        VerityInfoManger.sendStrategy = intent.getStringExtra("SEND_STRATEGY")
        VerityInfoManger.serviceCode = intent.getStringExtra("SERVICE_CODE")
        VerityInfoManger.scenario = intent.getStringExtra("SCENARIO")
        VerityInfoManger.rds = intent.getStringExtra("RDS")
        VerityInfoManger.successAdjustToken = intent.getStringExtra("ONLINE_BIOMETRIC_SUCCESS_ADJUST_TOKEN")
        VerityInfoManger.errorAdjustToken = intent.getStringExtra("ONLINE_BIOMETRIC_ERROR_ADJUST_TOKEN")
        VerityInfoManger.biometricVersion = intent.getStringExtra("BIOMETRIC_VERSION")
        VerityInfoManger.fromPage = fromPage

        // 初始化验证方式
        verifyMethods = intent.getStringArrayListExtra("VERIFY_METHODS")
        // An absent or empty method list opens the error page, which also sends failure code 1002
        // and finishes the activity.
        if (verifyMethods.isNullOrEmpty()) {
            navigateToErrorPage()
            return
        }

        // 开始第一个验证方式
        try {
            // True after the finish() call above when VerifyHelper had no callback.
            if (isFinishing || isDestroyed) {
                return
            }
            // 使用第一个验证方式
            val firstMethod = verifyMethods?.get(0) ?: ""
            startVerifyMethod(firstMethod)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        mainViewModel.uiState.observe(this) { uiState ->
            when (uiState.action) {
                VerifyMainAction.ACTION_VERIFY_SUCCESS -> {
                    // E_BIOMETRIC 时直接回调，并在回调中带上验证结果数据
                    if (verifyMethods?.last() == "E_BIOMETRIC") {
                        finishWithResult(
                            VerifyCallbackBean(
                                success = true,
                                errorCode = "1000",
                                errorMessage = "",
                                response = uiState.result?.let { JSON.toJSONString(it) }
                            )
                        )
                        return@observe
                    }

                    // Views in the container and every fragment whose view sits in it are removed.
                    // commitNowAllowingStateLoss applies this synchronously, so the container is
                    // already empty when dispatchResult starts the next method.
                    binding.verifyContainer.removeAllViews()
                    val fragmentList = supportFragmentManager.fragments
                    val ft = supportFragmentManager.beginTransaction()
                    val toRemove = fragmentList.filter {
                        it.view?.parent == binding.verifyContainer
                    }
                    toRemove.forEach { ft.remove(it) }
                    ft.commitNowAllowingStateLoss()
                    dispatchResult(
                        VerifyCallbackBean(
                            success = true,
                            errorCode = "1000",
                            errorMessage = "",
                            response = uiState.result?.let { JSON.toJSONString(it) }
                        )
                    )
                }

                VerifyMainAction.ACTION_VERIFY_CANCEL -> {
                    // 1003 is the cancel code and 1002 the system error code. The same codes are
                    // used by cancelVerify, onBackPressed and navigateToErrorPage.
                    finishWithResult(
                        VerifyCallbackBean(false, "1003", "")
                    )
                }

                VerifyMainAction.ACTION_VERIFY_SYSTEM_ERROR -> {
                    finishWithResult(
                        VerifyCallbackBean(false, "1002", "")
                    )
                }

                else -> { }
            }
        }

        // Every bean from callbackFlow ends the whole flow with that bean as the result, whatever
        // step is running.
        lifecycleScope.launch {
            mainViewModel.callbackFlow.collectLatest { bean ->
                finishWithResult(bean)
            }
        }

    }

    /**
     * 根据验证方式名称启动对应的验证流程
     * @param methodName 验证方式名称
     */
    fun startVerifyMethod(methodName: String) {
        try {
            // PIN and OTP are shown through show() with a tag, and the fragment is kept in
            // currentFragment so advanceVerifyMethod can remove it later. BIOMETRIC sets no
            // fragment. An unknown name ends the flow through navigateToErrorPage.
            when (methodName) {
                "BIOMETRIC" -> {
                    VerifyLocalBiometricHelper(this).checkBiometric()
                }
                "PIN" -> {
                    //开启pin界面
                    val fragment = VerifyPinFragment()
                    fragment.show(supportFragmentManager, "PIN")
                    currentFragment = fragment
                }
                "OTP_SMS", "OTP_EMAIL" -> {
                    //重定向到otp界面
                    val otpFragment = VerifyOtpFragment()
                    otpFragment.show(supportFragmentManager, methodName)
                    currentFragment = otpFragment
                }
                "E_BIOMETRIC" -> {
                    // The first lambda ends the flow with 1002, tracks the error token and opens
                    // the common error page. The second shows the liveness tip screen.
                    AMCSEntranceControl.runIfFeatureEnabled(
                        AMCSFeatureEnum.FACE_VERIFY,
                        {
                            //人脸验证不可用时返回错误并跳转错误页
                            finishWithResult(VerifyCallbackBean(false, "1002", ""))
                            AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
                            ARouter.getInstance()
                                .build("/adw_common/CommonErrorActivity")
                                .withString("btnMsg", getString(R.string.common_btn_ok))
                                .navigation()
                        },
                        {
                            //显示人脸验证提示界面
                            showLivenessTipFragment()
                        }
                    )
                }
                else -> navigateToErrorPage()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 导航到错误页面并结束当前流程
     */
    private fun navigateToErrorPage() {
        // The role is passed only when the JSAPI extra is present: "business" becomes BUSINESS and
        // any other non-empty value becomes PERSONAL.
        val commonError = ARouter.getInstance().build("/adw_common/CommonErrorActivity")
        val currentRole1 = intent.getStringExtra("CURRENT_ROLE_FROM_JSAPI")
        if (!TextUtils.isEmpty(currentRole1)) {//确定目前用户处于那个角色下
            if (currentRole1 == "business") {//商家
                commonError.withString("current_role", "BUSINESS")
            } else {//个人
                commonError.withString("current_role", "PERSONAL")
            }
        }
        commonError.navigation()

        //上报验证方式异常
        reportMethodsError()
        // The result is unsuccessful, so dispatchResult sends it to finishWithResult.
        dispatchResult(VerifyCallbackBean(false, "1002", ""))
    }

    /**
     * 分发单个验证方式的结果：成功则进入下一个验证方式，失败则结束验证
     */
    fun dispatchResult(bean: VerifyCallbackBean) {
        // This is the single branching point for a step's result. Success may start another
        // method; failure always ends the activity.
        if (bean.success) {
            advanceVerifyMethod(bean)
        } else {
            finishWithResult(bean)
        }
    }

    fun cancelVerify() {
        finishWithResult(VerifyCallbackBean(false, "1003", "USER_CANCELED"))
    }

    /**
     * 重新开始人脸识别界面（返回键返回）
     */
    fun resumeLivenessFragment() {
        // The 200 ms delay gives a back stack pop started just before (popBackStack is
        // asynchronous) time to finish before the top fragment is checked.
        lifecycleScope.launch {
            delay(200)
            val size2 = supportFragmentManager.fragments.size
            if (size2 > 0) {
                val topBackStackFragment = supportFragmentManager.fragments[size2 - 1]
                if (topBackStackFragment is VerifyLivenessFragment) {
                    topBackStackFragment.restartLivenessCapture()
                }
            }
        }
    }

    /**
     * 上报验证方式异常
     */
    fun reportMethodsError() {
        AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
        // An empty or null fromPage is sent as the literal string "null", so the map never holds a
        // null value.
        MonitorWrapperUtil.recordMapEvent("VerifyActivity_methods_exception",
            arrayMapOf(
                "fromPage" to (if (fromPage.isNullOrEmpty()) "null" else fromPage!!),
                "scene" to "VerifyActivity",
                "errorKey" to "empty", "errorValue" to "null"
            )
        )
    }

    /**
     * 显示活体检测提示界面
     */
    fun showLivenessTipFragment() {
        val livenessFragmentTip = VerifyLivenessTipFragment()
        //加入新的fragment
        val ft = supportFragmentManager.beginTransaction()
        // Placed in verify_container and added to the back stack, so a back press removes it and
        // the ACTION_VERIFY_SUCCESS cleanup finds it by its parent view.
        ft.add(R.id.verify_container, livenessFragmentTip)
        //使备份后的事务修改可以在返回键回撤
        ft.addToBackStack("VerifyLivenessTipFragment")
        ft.commit()
    }

    /**
     * 统一结果分发
     */
    fun finishWithResult(bean: VerifyCallbackBean) {
        // The keyboard is hidden before the callback runs. With no callback, the activity only
        // finishes.
        hideKeyboard()
        callback?.onVerifyResult(bean)
        finish()
    }

    /**
     * 向下启动下一个验证方式
     *
     * 进入该方法，会将fragment清空（关闭fragment），重新开启新的fragment
     */
    fun advanceVerifyMethod(bean: VerifyCallbackBean) {
        // Once every listed method has run, the bean from the last step becomes the final result.
        if (methodIndex < (verifyMethods?.size ?: 0)) {
            // 先清理现有Fragment
            currentFragment?.let {
                // commit() is asynchronous, so this removal may take effect after the next
                // method's fragment has already been shown.
                supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
            
            // 启动下一个验证方式
            val nextMethod = verifyMethods?.get(methodIndex) ?: ""
            startVerifyMethod(nextMethod)
            // The index is increased after starting the method, so it always points at the entry
            // that follows the running one.
            methodIndex++
        } else {
            finishWithResult(bean)
        }
    }

    override fun initData() {

    }

    /**
     * 隐藏 软键盘
     */
    fun hideKeyboard() {
        KeyboardHelper.hideKeyboardForActivity(this)
    }

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // force = true lets the translucent style override the same attributes from the base
        // theme.
        theme.applyStyle(R.style.verify_TranslucentStyle, true)
        return theme
    }

    override fun onPause() {
        super.onPause()
        // Zero animations here and in finish() make leaving the screen and closing it happen
        // without a transition.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // With more than one fragment, a top fragment that implements BackPressHandler is closed
        // through the default back handling; any other top fragment pops the back stack.
        if (supportFragmentManager.fragments.size > 1) {
            val currentFragment = supportFragmentManager.fragments.last()
            if (currentFragment is BackPressHandler) {
                // 当前 Fragment 实现了 BackPressHandler，说明它想接管返回键
                // 默认直接关闭自己
                super.onBackPressed()
            } else {
                // 当前 Fragment 未实现 BackPressHandler，默认返回上一级 Fragment
                supportFragmentManager.popBackStack()
            }
        } else {//activity直接finish（与手动点击返回键效果一致）
            // This check always holds in this branch, so cancel code 1003 is sent before the
            // default back handling runs.
            if (supportFragmentManager.fragments.size <= 1) {
                //用户取消
                finishWithResult(VerifyCallbackBean(false, "1003", "USER_CANCELED"))
            }
            super.onBackPressed()
        }
        //重新开始人脸识别界面
        resumeLivenessFragment()
        // Runs on every back press, together with the liveness restart attempt above.
        AdjustUtil.trackToken(VerityInfoManger.errorAdjustToken)
    }

    override fun onDestroy() {
        // Unregistering here matches the register call in initView. Clearing VerifyHelper's
        // callback keeps a later launch from reusing this one.
        EventBus.getDefault().unregister(this)
        VerifyHelper.clearCallback()
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        currentRole?.let { role ->
            //恢复皮肤
            if (role == "BUSINESS") {
                changeSkin("ORANGE")
            } else {
                changeSkin("YELLOW")
            }
        }
        super.onDestroy()
    }

    /**
     * 用于接收传递过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpEvent(event: JumpEvent) {
        // A fragment list size is never negative, so every JumpEvent pops the back stack.
        if (supportFragmentManager.fragments.size >= 0) {
            supportFragmentManager.popBackStack()
        }
    }

}

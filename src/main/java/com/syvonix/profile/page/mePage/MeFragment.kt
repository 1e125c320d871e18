/*
 * Renders the profile "Me" page: a RecyclerView menu from viewModel.itemConfigs, a header with
 * avatar, name and masked phone from userInfo, and a promotion banner. initView wires the adapter,
 * listeners and banner, and initEvents subscribes to MeFragmentViewModel and a fragment-scoped
 * PersonalDetailsViewModel. onResume calls refreshAll, so results come back through those
 * observers. Menu clicks route through ARouter, the WalletH5 container or WalletRouter, and
 * KYC-gated entries fall back to a migration dialog. Camera, album and system-picker avatar flows
 * all end by passing a local file path to viewModel.updateUserInfo, and a returned path then
 * triggers queryUserInfo.
 */
package com.syvonix.profile.page.mePage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.context.ContextProvider
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.getViewColor
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setOnItemClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSCommon
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.dialog.SwitchLanguageDialog
import com.syvonix.common.utils.MigrationHelper
import com.syvonix.deeplink.WalletRouter
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.lib.bizapi.service.IProfilePeriodWorkHelper
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.container.config.WalletH5Config
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.adapter.MePageAdapter
import com.syvonix.profile.adapter.OnSwitchCheckedChangeListener
import com.syvonix.profile.banner.MeBannerAdapter
import com.syvonix.profile.bean.MePageItemConfig
import com.syvonix.profile.bean.MePageItemType
import com.syvonix.profile.bean.UpdateBiometricState
import com.syvonix.profile.bean.result.ChangeUiState
import com.syvonix.profile.bean.result.UpdateUserInfoState
import com.syvonix.profile.databinding.FragmentMeBinding
import com.syvonix.profile.dialog.UpdateBiometricDialog
import com.syvonix.profile.ext.cropImageUri
import com.syvonix.profile.ext.resolveFileFromUri
import com.syvonix.profile.page.mePage.MeFragmentViewModel.MeBannerPromotionStatus
import com.syvonix.profile.page.personal.PersonalDetailsViewModel
import com.syvonix.profile.page.profile.business.CallAlbumDialog
import com.syvonix.profile.page.reset.phone.ChangePhoneActivity
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.banner.indicator.RectangleIndicator
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.BiometricUtil
import com.syvonix.util.DeviceUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.SecureUtils
import com.syvonix.util.UriUtil
import com.syvonix.util.keeplive.KeepLiveUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.XXPermissions
import com.sl.utakephoto.crop.CropOptions
import com.sl.utakephoto.exception.TakeException
import com.sl.utakephoto.manager.ITakePhotoResult
import com.sl.utakephoto.manager.UTakePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.net.URLEncoder

/**
 * Several methods cast requireActivity() to MeActivity, so the fragment must be hosted by
 * MeActivity; any other host makes those casts throw ClassCastException.
 */
class MeFragment : BaseMVVMFragment<FragmentMeBinding, MeFragmentViewModel>() {
    private val tag: String = "MeFragment"
    /**
     * Created in initView. Every use goes through ?., so calls that arrive before initView do
     * nothing.
     */
    private var mePageAdapter: MePageAdapter? = null
    /**
     * Built once by the first showErrorDialog call and reused after that. Each call overwrites its
     * content, secondary button and primary listener before building a new dialog.
     */
    private var dialogBuilder: AdwDialog.Builder? = null
    /**
     * Holds only the logout dialog. It is dismissed before a new one is built and again in
     * onPause.
     */
    private var dialog: AdwDialog? = null
    /**
     * Set to the Uri that cropImageUri returns in pickMediaLauncher and cleared on every
     * avatar-edit tap. cropResultLauncher falls back to it when the crop result Intent carries
     * neither data nor action.
     */
    private var photoUri: Uri? = null
    /**
     * Passed to every MigrationHelper.showMigrationDialog call. It keeps "CLOSE" until
     * bindUserInfo replaces it with the user's migrationPrompt.
     */
    private var migrationPrompt = "CLOSE"
    /**
     * Fragment-scoped view model used by the change-phone flow: changePhoneInit starts it, and
     * changeState, loadingEvent and navigateBackEvent report back to this fragment.
     */
    private val personalDetailsViewModel by viewModels<PersonalDetailsViewModel>()
    /**
     * Milliseconds to wait after layout before the biometric auto-scroll starts.
     */
    private val autoLocateDelay = 50L

    /**
     * Three outcomes. A successful result opens ChangePhoneActivity with its securityId and verify
     * methods. An errorCode of "RISK_REJECT" opens the common error page with a custom message, a
     * back-button label and backToHome = true. Any other result, including a null one, opens the
     * same error page with no extras.
     */
    private fun handleChangeUiState(result: ChangeUiState?) {
        if (result?.success == true) {
            startChangePhone(result.securityId, result.verifyMethods)
        } else if (result?.errorCode == "RISK_REJECT") {
            ARouter.getInstance()
                .build("/adw_common/CommonErrorActivity")
                .withString(
                    "errorMsg",
                    getString(R.string.user_profile_common_error_msg)
                )
                .withString(
                    "btnMsg",
                    getString(R.string.user_profile_common_error_back)
                )
                .withBoolean("backToHome", true)
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/adw_common/CommonErrorActivity")
                .navigation()
        }
    }


    /**
     * Every loading event from personalDetailsViewModel, whatever its message, ends in
     * showLoading("", false). The message itself is never shown.
     */
    private fun handleErrorEvent(msg: String) {
        showLoading("", false)
    }

    /**
     * Calls the base class dismissDialog whatever the success flag is.
     */
    private fun handleDismissEvent(success: Boolean) {
        dismissDialog()
    }

    companion object


    /**
     * A non-null path counts as success even when msg is also set. queryUserInfo then re-reads the
     * user, and the new avatar reaches bindUserInfo through the userInfo observer. A non-empty msg
     * without a path shows an error toast. If both are missing, nothing happens.
     */
    private fun handleUserInfoUpdate(state: UpdateUserInfoState?) {
        val errorMsg = state?.msg
        val path = state?.path

        if (path != null) {
            viewModel.queryUserInfo()
        } else if (!errorMsg.isNullOrEmpty()) {
            ToastUtil.showErrorToast(errorMsg)
        }
    }

    private fun onAvatarEditClick(it: View) {
        // Clears the previous pick so that a stale Uri cannot be used by cropResultLauncher's
        // photoUri fallback.
        photoUri = null
        // The dialog receives the camera, album and system-picker starters as its three callbacks.
        CallAlbumDialog(requireActivity()).setupViews().show(
            this::startTakePhoto,
            this::getFromAlbum,
            this::startPickMedia
        )
    }

    override fun initView() {
        // The adapter starts with an empty list. Rows arrive later through onMenuItemsChanged,
        // which replaces the list with setList.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mePageAdapter = MePageAdapter(ArrayList())
        binding.recyclerView.adapter = mePageAdapter
        mePageAdapter?.setOnItemClickWithDelay(listener = itemClickListener)
        mePageAdapter?.setOnSwitchCheckedChangeListener(switchCheckedListener)

        // Avatar taps go through the setOnClickWithDelay extension rather than a plain click
        // listener.
        binding.imgAvatarEdit.setOnClickWithDelay { onAvatarEditClick(it) }

        setupBanner()
    }

    /**
     * Nothing is loaded here; data is requested from onResume through refreshAll.
     */
    override fun initData() {

    }

    override fun initEvents() {
        // userInfo, logoutEvent, itemConfigs and biometricState are tied to the view lifecycle, so
        // their callbacks can safely touch binding.
        viewModel.userInfo.observe(viewLifecycleOwner) { bindUserInfo(it) }
        viewModel.logoutEvent.observe(viewLifecycleOwner) { onLogoutConfirmed(it) }
        viewModel.itemConfigs.observe(viewLifecycleOwner) { onMenuItemsChanged(it) }
        viewModel.biometricState.observe(viewLifecycleOwner) { onBiometricToggleResult(it) }
        // These three observers drive the change-phone flow that the CHANGE_MOBILE_NUMBER menu
        // item starts.
        personalDetailsViewModel.changeState.observe(viewLifecycleOwner) { handleChangeUiState(it) }
        personalDetailsViewModel.loadingEvent.observe(viewLifecycleOwner) { handleErrorEvent(it) }
        personalDetailsViewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            handleDismissEvent(
                it
            )
        }
        // These two observers use the fragment itself as lifecycle owner, unlike the view-bound
        // observers above.
        viewModel.updateUserInfoState.observe(this) { handleUserInfoUpdate(it) }
        viewModel.bannerPromotionEvent.observe(this) { onBannerStatusChanged(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page. Whatever refreshAll reloads comes back through the
        // observers registered in initEvents.
        viewModel.refreshAll()
    }

    override fun onPause() {
        super.onPause()
        // Only the logout dialog is closed here. Dialogs built by showErrorDialog are not kept in
        // a field and are left to their own dismissal.
        dialog?.dismiss()
    }

    /**
     * Acts only when MeActivity asks for auto-location of the biometric row. A global layout
     * listener is used because the row's view and height exist only after the RecyclerView has
     * laid out the new list.
     */
    private fun scrollToBiometricItem() {
        val activity = requireActivity() as MeActivity
        val flag = activity.isAutoLocateBiometric()
        if (!flag) return

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The adapter reports -1 or null when the list has no biometric row; in that case
                // no scroll happens, but the listener is still removed.
                val position = mePageAdapter?.biometricsPosition ?: -1
                if (position >= 0) {
                    // The toolbar height is read from MeActivity's binding and reserved at the top
                    // of the visible area.
                    val barHeight = (requireActivity() as MeActivity).binding.toolBar.height
                    val screenHeight = requireContext().getScreenHeight()
                    LogUtil.logVerbose(tag, "autoLocate screenHeight=$screenHeight,barHeight=$barHeight")
                    // This looks up the same recycler_view through the scroll view. Its on-screen
                    // top (rvLocation[1]) turns the item's in-list offset into a screen position.
                    val target = binding.scrollView.findViewById<RecyclerView>(R.id.recycler_view)
                    val rvLocation = IntArray(2)
                    target.getLocationOnScreen(rvLocation)

                    val layoutManager = binding.recyclerView.layoutManager

                    // findViewByPosition returns null when the row has not been laid out; y and
                    // height then fall back to 0.
                    val itemView = layoutManager?.findViewByPosition(position)

                    val y = itemView?.y ?: 0f
                    val height = itemView?.height ?: 0
                    LogUtil.logVerbose(tag, "autoLocate y=$y,height=$height")
                    //item gap to target view
                    val itemGap = y - (screenHeight - barHeight - height) / 2

                    //real gap to screen top
                    val realGap = rvLocation[1] + itemGap

                    // itemGap uses integer division: (screenHeight - barHeight - height) / 2.
                    // Example: screen 2000, bar 150, row height 100, row y 1200 gives itemGap 1200
                    // - 875 = 325; with rvLocation[1] = 400, realGap is 725, which exceeds 400 +
                    // 150, so the page scrolls to 725. With row y 500, realGap is 25, so disY is
                    // clamped to 550.
                    val disY = if (realGap.toInt() > rvLocation[1] + barHeight)
                        realGap.toInt() else rvLocation[1] + barHeight
                    LogUtil.logVerbose(tag, "autoLocate itemGap=$itemGap,realGap=$disY")

                    // The scroll is deferred by autoLocateDelay through the view-lifecycle helper,
                    // so it is tied to the view lifecycle.
                    launchDelayedOnViewLifecycle(autoLocateDelay) {
                        binding.scrollView.smoothScrollTo(0, disY)
                    }
                }
                // Removing the listener makes it fire only once. Without this, every later layout
                // pass would scroll the page again.
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }


        })
    }


    /**
     * Dispatches on the item's action string, compared in order against MePageItemType actions;
     * the first match wins. APP_VERSION and UPDATE_BIOMETRICS rows do nothing on tap, because the
     * biometric switch is handled by switchCheckedListener. Any unmatched action shows a "coming
     * soon" toast.
     */
    private val itemClickListener = OnItemClickListener { adapter, view, position ->
        val item = mePageAdapter?.data?.get(position)?.data?.item
        // Rows whose data carries no item are ignored.
        item ?: return@OnItemClickListener

        if (item.action == MePageItemType.PROFILE_DETAILS.action) {
            ARouter.getInstance()
                .build("/adw_profile/ProfileDetailsActivity")
                .navigation()
        } else if (item.action == MePageItemType.PERSONAL_DETAILS.action) {
            ARouter.getInstance()
                .build("/adw_profile/PersonalDetailsActivity")
                .navigation()
        } else if (item.action == MePageItemType.SCAN_TO_PAY.action) {
            ARouter.getInstance()
                .build("/adw_scan/ScanActivity")
                .withString("scanType", "cscanb")
                .navigation()

        } else if (item.action == MePageItemType.CHANGE_PIN_DETAILS.action) {
            ARouter.getInstance()
                .build("/adw_profile/ChangePinActivity")
                .navigation()
        } else if (item.action == MePageItemType.CHANGE_MOBILE_NUMBER.action) {
            // Only starts the request. The result arrives through
            // personalDetailsViewModel.changeState and is handled by handleChangeUiState.
            personalDetailsViewModel.changePhoneInit(UserInfoHelper.getCurrentUserBean()?.phoneNumber)
        } else if (item.action == MePageItemType.MY_CARD.action) {
            // Whether this entry opens is decided by AMCSEntranceControl for the PERSONAL_MY_CARD
            // feature.
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_MY_CARD) {
                openProfileBinding()
            }
        } else if (item.action == MePageItemType.TRANSACTION_HISTORY.action) {
            // Users who are not KYC-certified get the migration dialog, fed with the view model's
            // loadingEvent and navigateBackEvent, instead of the history page.
            if (viewModel.isKycCertified()) {
                //交易记录
                WalletH5.getInstance().openByUrl(WalletH5Config.getBaseUrl() + item.redirectUrl)
            } else {
                MigrationHelper.showMigrationDialog(
                    requireActivity(),
                    migrationPrompt,
                    viewModel.loadingEvent,
                    viewModel.navigateBackEvent
                )
            }
        } else if (item.action == MePageItemType.STATEMENT.action) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.STATEMENT_ENABLE) {
                openStatement()
            }
        } else if (item.action == MePageItemType.POCKET.action) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_POCKET) {
                openPocket()
            }
        } else if (item.action == MePageItemType.PAYMENT_PREFERENCE.action) {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.PERSONAL_PAYMENT_PREFERENCE) {
                openPaymentPreference()
            }
        } else if (item.action == MePageItemType.NOTIFICATION_SETTINGS_DETAILS.action) {
            ARouter.getInstance().build("/adw_notification/NotificationSettingsActivity")
                .navigation()
        } else if (item.action == MePageItemType.LANGUAGES.action) {
            // After the user changes the language, refreshProfilePeriod pushes the profile again
            // through the onboarding helper.
            val switchLanguageDialog = SwitchLanguageDialog()
            switchLanguageDialog.languageChangedListener = {
                refreshProfilePeriod()
            }
            switchLanguageDialog.show(childFragmentManager, "switchLanguage")

        } else if (item.action == MePageItemType.LOGOUT.action) {
            showLogoutDialog()
        } else if (item.action == MePageItemType.REDIRECT.action) {
            // redirectUrl is appended to the base URL as it is, with no encoding.
            WalletH5.getInstance().openByUrl(WalletH5Config.getBaseUrl() + item.redirectUrl)
        } else if (item.action == MePageItemType.APP_VERSION.action) {
        } else if (item.action == MePageItemType.DEEP_LINK.action) {
            // Routed with the application context. A null deepLink makes the tap do nothing.
            item.deepLink?.let {
                WalletRouter.getInstance().route(ContextProvider.getInstance().applicationContext, it, null)
            }
        } else if (item.action == MePageItemType.BECOME_A_MERCHANT.action) {
            // The tracking event is sent before navigating to the onboarding page.
            AdjustUtil.trackEvent(AdjustEventToken.KYB_ONBOARDED_BUTTON_CLICKED)
            ARouter.getInstance()
                .build("/adw_jsapi/kybOnboarding")
                .navigation()
        } else if (item.action == MePageItemType.UPDATE_BIOMETRICS.action) {
        } else {
            // Reached by any action none of the branches above know.
            ToastUtil.showInfoToast("coming soon")
        }
    }

    /**
     * Opens the card-binding H5 page for the consumer USERPROFILE_BINDING scene. Non-KYC users get
     * the migration dialog instead.
     */
    private fun openProfileBinding() {
        if (viewModel.isKycCertified()) {
            WalletH5.getInstance().openByUrl(
                WalletH5Url.getCardUrl(
                    "CONSUMER",
                    "USERPROFILE_BINDING"
                )
            )
        } else {
            MigrationHelper.showMigrationDialog(
                requireActivity(),
                migrationPrompt,
                viewModel.loadingEvent,
                viewModel.navigateBackEvent
            )
        }
    }

    /**
     * KYC-certified users get the consumer statement page; others get the migration dialog.
     */
    private fun openStatement() {
        if (viewModel.isKycCertified()) {
            WalletH5.getInstance().openByUrl(
                WalletH5Url.getStatementSourceUrl("CONSUMER")
            )
        } else {
            MigrationHelper.showMigrationDialog(
                requireActivity(),
                migrationPrompt,
                viewModel.loadingEvent,
                viewModel.navigateBackEvent
            )
        }
    }

    /**
     * Unlike its sibling entries, this page has no KYC check here.
     */
    private fun openPocket() {
        WalletH5.getInstance().openByUrl(WalletH5Url.getPocketUrl())
    }

    /**
     * For KYC users, the PAYMENT_PREFERENCE_DOWNGRADE config flag, false when unset, picks the
     * page: false opens the native PaymentPreferenceActivity and true opens the H5 card-preference
     * page.
     */
    private fun openPaymentPreference() {
        if (viewModel.isKycCertified()) {
            val isDowngrade = WalletService.getBoolConfig2(
                AMCSCommon.PAYMENT_PREFERENCE_DOWNGRADE.featureName, false
            )
            if (isDowngrade) {
                WalletH5.getInstance().openByUrl(
                    WalletH5Url.getCardPreferenceUrl()
                )
            } else {
                ARouter.getInstance()
                    .build("/adw_profile/PaymentPreferenceActivity")
                    .navigation()
            }

        } else {
            MigrationHelper.showMigrationDialog(
                requireActivity(),
                migrationPrompt,
                viewModel.loadingEvent,
                viewModel.navigateBackEvent
            )
        }
    }

    private fun refreshProfilePeriod() {
        // The helper is looked up by its ARouter path and cast to IProfilePeriodWorkHelper before
        // setProfile is called.
        val profilePeriodWorkHelper = ARouter.getInstance()
            .build("/adw_onboarding/ProfilePeriodHelper")
            .navigation() as IProfilePeriodWorkHelper
        profilePeriodWorkHelper.setProfile()
    }

    private val switchCheckedListener = object : OnSwitchCheckedChangeListener {
        // Only the UPDATE_BIOMETRICS switch is handled. Turning it on shows the biometric prompt
        // first, and UpdateBiometricDialog(true) opens only after authentication succeeds. Turning
        // it off goes straight to UpdateBiometricDialog(false).
        override fun onCheckedChanged(action: String?, isChecked: Boolean) {
            if (action == MePageItemType.UPDATE_BIOMETRICS.action) {
                if (isChecked) {
                    //开启生物识别
                    showBiometricPrompt()
                } else {
                    //关闭生物识别
                    showUpdateBiometricDialog(false)
                }
            }
        }
    }

    /**
     * Handles the result of the crop screen that cropImageUri launches. It looks for the image in
     * order: result.data.data, a Uri string in result.data.action, then photoUri. On Android Q and
     * above, Uris are resolved to a File through MeActivity.resolveFileFromUri; below Q,
     * UriUtil.getRealPath is used. Any path found goes to updateUserInfo.
     */
    private val cropResultLauncher: ActivityResultLauncher<Intent?> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // With no data, no action and no photoUri, the result is dropped silently, without
                // a toast.
                if (result.data?.data == null && result.data?.action == null && photoUri == null) {
                    return@registerForActivityResult
                }
                // Skips the work once the host activity is finishing or destroyed, since the
                // resolution steps need it.
                if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    if (result.data?.data != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val file =
                                (requireActivity() as MeActivity).resolveFileFromUri(result.data?.data)
                            if (file != null) {
                                viewModel.updateUserInfo(file.absolutePath)
                            }
                        } else {
                            val path = UriUtil.getRealPath(requireActivity(), result.data?.data)
                            if (path != null) {
                                viewModel.updateUserInfo(path)
                            }
                        }
                    } else if (result.data?.action != null) {
                        try {
                            // Uri parsing and path resolution run inside try. Any throwable shows
                            // the crop-failed toast and is recorded with the CROP exception key.
                            val uri = result.data?.action?.let { Uri.parse(it) }
                            val filePath = UriUtil.getRealPath(requireActivity(), uri)
                            if (filePath != null) {
                                viewModel.updateUserInfo(filePath)
                            }

                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                            ToastUtil.showErrorToast(getString(R.string.user_profile_crop_failed))
                            MonitorWrapperUtil.recordExceptionMap(
                                "sys_com.android.camera.action.CROP_exception",
                                throwable,
                                mapOf(
                                    "scene" to "ProfileDetailsActivity",
                                    "function" to "registerForActivityResult"
                                )
                            )
                        }
                    } else if (photoUri != null) {
                        // Copies the field so the same Uri is used on both API branches.
                        val uri: Uri? = photoUri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val file = (activity as MeActivity).resolveFileFromUri(uri)
                            if (file != null) {
                                viewModel.updateUserInfo(file.absolutePath)
                            }
                        } else {
                            val path = UriUtil.getRealPath(requireActivity(), uri)
                            if (path != null) {
                                viewModel.updateUserInfo(path)
                            }
                        }
                    } else {
                        // Records the missing crop output as a map event, with no exception
                        // attached.
                        ToastUtil.showErrorToast(getString(R.string.user_profile_crop_failed))
                        MonitorWrapperUtil.recordMapEvent(
                            "sys_com.android.camera.action.CROP_exception",
                            mapOf(
                                "scene" to "ProfileDetailsActivity",
                                "function" to "launcherCrop_registerForActivityResult"
                            )
                        )
                        return@registerForActivityResult
                    }


                }
            }
        }


    /**
     * Ignores null users. The name line is hidden when fullName is empty. The user's KYB/KYC flags
     * then edit the adapter's current rows. removeBecomeMerchantItem must run before
     * updateItemVisibility, because the header check looks for a merchant or profile-details row.
     * These edits act on the list the adapter holds now; a later itemConfigs emission replaces it.
     */
    private fun bindUserInfo(it: UserBean?) {
        it ?: return
        binding.imgAvatar.setAvatarUrl(it.avatarUrl)
        if (it.fullName.isNullOrEmpty()) {
            binding.tvName.visibility = View.GONE
        } else {
            binding.tvName.text = it.fullName
            binding.tvName.visibility = View.VISIBLE
        }
        binding.tvPhoneNumber.text = it.getMaskFormatPhoneNumber()
        refreshBiometricItem()
        removeBecomeMerchantItem(it)
        updateItemVisibility()
        migrationPrompt = it.migrationPrompt.toString()
    }

    private fun onLogoutConfirmed(it: Boolean?) {
        // The emitted Boolean is not read: any logoutEvent value logs out, stops KeepLiveUtils
        // work and posts a FinishActivityEvent for "WebActivity".
        val logoutHelper = ARouter.getInstance()
            .build("/adw_onboarding/LogoutHelper")
            .navigation() as ILogoutHelper
        logoutHelper.logout()
        KeepLiveUtils.stopWork()
        EventBus.getDefault().post(FinishActivityEvent("WebActivity"))
    }

    private fun onMenuItemsChanged(it: List<MePageItemConfig>) {
        // The list must be set before scrollToBiometricItem, because its layout listener looks up
        // the biometric row in the new data.
        mePageAdapter?.setList(it)
        scrollToBiometricItem()
    }

    /**
     * Rebinds every row with the UPDATE_BIOMETRICS action so its switch redraws. Does nothing
     * before the adapter exists.
     */
    private fun refreshBiometricItem() {
        val data = mePageAdapter?.data ?: return
        data.forEachIndexed { index, it ->
            val item = it.data.item
            if (item?.action == MePageItemType.UPDATE_BIOMETRICS.action) {
                mePageAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun getFromAlbum() {
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
            // Asks for media-read and storage-write permissions. The request callback's two
            // arguments are ignored, and the album opens from inside it with a crop option set.
            XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request { _, _ ->
                    UTakePhoto.with(this).openAlbum()
                        .setCrop(CropOptions.Builder().b(1).c(1).create())
                        .build(object : ITakePhotoResult {
                            override fun takeFailure(ex: TakeException) {
                                ToastUtil.showErrorToast(getString(R.string.user_profile_crop_failed))
                                MonitorWrapperUtil.recordExceptionMap(
                                    "sys_startPickMedia_exception",
                                    ex,
                                    mapOf(
                                        "scene" to "ProfileDetailsActivity",
                                        "function" to "getFromAlbum_takeFailure"
                                    )
                                )
                            }

                            // Cancelling the album leaves the avatar unchanged, with no message.
                            override fun takeCancel() {

                            }

                            // Only the first returned Uri is used. An empty list shows the
                            // crop-failed toast and records an event.
                            override fun takeSuccess(uriList: List<Uri>) {
                                if (uriList.firstOrNull() != null) {
                                    val path = UriUtil.getRealPath(requireActivity(), uriList.first())
                                    if (path != null) {
                                        viewModel.updateUserInfo(path)
                                    }
                                } else {
                                    ToastUtil.showErrorToast(getString(R.string.user_profile_crop_failed))
                                    MonitorWrapperUtil.recordMapEvent(
                                        "sys_startPickMedia_exception",
                                        mapOf(
                                            "scene" to "ProfileDetailsActivity",
                                            "function" to "getFromAlbum_takeSuccess"
                                        )
                                    )
                                }
                            }
                        })
                }
        }
    }

    /**
     * Opens the system photo picker for images only. The chosen Uri goes to pickMediaLauncher. Any
     * throwable from launch is printed and recorded, and nothing is shown to the user.
     */
    private fun startPickMedia() {
        try {
            pickMediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap(
                "sys_startPickMedia_exception",
                throwable,
                mapOf("scene" to "ProfileDetailsActivity", "function" to "startPickMedia")
            )
        }
    }

    /**
     * Opens the camera with the same crop option as the album flow, once the activity is not
     * finishing or destroyed.
     */
    private fun startTakePhoto() {
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
            UTakePhoto.with(this).openCamera()
                .setCrop(CropOptions.Builder().b(1).c(1).create())
                .build(object : ITakePhotoResult {
                    override fun takeCancel() {

                    }

                    override fun takeSuccess(result: List<Uri>?) {
                        val iconUri: Uri? = result?.firstOrNull()
                        val iconPath = UriUtil.getRealPath(requireActivity(), iconUri)
                        // A missing Uri or empty path is only recorded as an event. The user sees
                        // no toast and the avatar stays unchanged.
                        if (iconUri == null || iconPath.isNullOrEmpty()) {
                            MonitorWrapperUtil.recordMapEvent(
                                "sys_startTakePhoto_exception",
                                mapOf(
                                    "scene" to "ProfileDetailsActivity",
                                    "function" to "takeSuccess"
                                )
                            )
                            return
                        }
                        viewModel.updateUserInfo(iconPath)
                    }

                    // A failure is printed and recorded only when an exception object is present;
                    // no toast is shown.
                    override fun takeFailure(exception: TakeException?) {
                        exception?.printStackTrace()
                        if (exception != null) {
                            MonitorWrapperUtil.recordExceptionMap(
                                "sys_startTakePhoto_exception",
                                exception,
                                mapOf(
                                    "scene" to "ProfileDetailsActivity",
                                    "function" to "takeFailure"
                                )
                            )
                        }
                    }

                })
        }
    }

    /**
     * A null Uri, meaning the picker was cancelled, is ignored. cropImageUri runs on
     * Dispatchers.IO and is handed cropResultLauncher, so the crop outcome returns to that
     * launcher. The Uri it returns is stored in photoUri as the launcher's last fallback.
     */
    private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                lifecycleScope.launch {
                    val croppedUri = withContext(Dispatchers.IO) {
                        (requireActivity() as MeActivity).cropImageUri(
                            uri,
                            cropResultLauncher,
                            "ProfileDetailsActivity"
                        )
                    }
                    photoUri = croppedUri
                }
            }
        }


    /**
     * The key alias is the current user's countryCode + "-" + phoneNumber. The old key under that
     * alias is deleted first, so encryptionForFragment enrols a fresh one. The fragment is passed
     * through a WeakReference, and the success and error callbacks lead to
     * onBiometricAuthSucceeded and onBiometricError.
     */
    private fun showBiometricPrompt() {
        BiometricUtil.getInstance()
            .deleteKey(UserInfoHelper.getCurrentUserBean()?.countryCode + "-" + UserInfoHelper.getCurrentUserBean()?.phoneNumber)
        BiometricUtil.getInstance().encryptionForFragment(
            WeakReference(this),
            UserInfoHelper.getCurrentUserBean()?.countryCode + "-" + UserInfoHelper.getCurrentUserBean()?.phoneNumber,
            getString(R.string.user_profile_biometric_title),
            getString(R.string.user_profile_biometric_sub_title),
            getString(R.string.user_profile_biometric_btn_cancel),
            { onBiometricAuthSucceeded(it) },
            { code, msg -> onBiometricError(code, msg) })
    }

    /**
     * The AuthenticationResult is not used; success only opens the enable dialog.
     */
    private fun onBiometricAuthSucceeded(it: BiometricPrompt.AuthenticationResult) {
        showUpdateBiometricDialog(true)
    }

    /**
     * Lockout errors, temporary or permanent, show the identification-failed dialog. For any other
     * code, a dialog appears only when biometrics are unavailable, and its action opens the system
     * settings. Otherwise the error, for example a user cancel, passes silently.
     */
    private fun onBiometricError(code: Int, msg: CharSequence?) {
        when (code) {
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> showErrorDialog(getString(R.string.user_profile_biometric_identification_failed))
            else -> {
                if (!BiometricUtil.getInstance()
                        .isBiometricAvailable(ContextProvider.getInstance().applicationContext)
                ) {
                    showErrorDialog(getString(R.string.user_profile_biometric_none_enrolled_error)) {
                        runCatching { openBiometricSettings() }
                    }
                }
            }
        }
    }


    /**
     * Android R and above get the biometric enrolment screen; older versions get the security
     * settings. If no activity resolves the intent, the general settings screen opens instead. The
     * caller wraps this in runCatching, so any failure here is swallowed.
     */
    fun openBiometricSettings() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL)
        } else {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Null statuses are ignored. Binding is deferred through postUxUpdate under the
     * "bannerCampaign" key.
     */
    private fun onBannerStatusChanged(status: MeBannerPromotionStatus?) {
        status ?: return
        postUxUpdate("bannerCampaign") {
            bindBannerStatus(status)
        }
    }

    /**
     * On success the user is re-queried and the biometric row rebinds. A failure changes nothing
     * here.
     */
    private fun onUpdateBiometricResult(success: Boolean) {
        if (success) {
            viewModel.queryUserInfo()
            refreshBiometricItem()
        }
    }


    /**
     *  引导修改手机号
     */
    private fun startChangePhone(
        securityId: String?,
        verifyMethods: ArrayList<String>?
    ) {
        // ChangePhoneActivity starts in the VERIFY_OLD_PHONE scenario with the securityId and
        // verification methods taken from the change-phone init result.
        val intent = Intent(requireActivity(), ChangePhoneActivity::class.java)
        intent.putExtra(
            "keyScenario",
            "VERIFY_OLD_PHONE"
        )
        intent.putExtra("securityId", securityId)
        intent.putExtra("verificationMethods", verifyMethods)
        startActivity(intent)
    }

    // region helper functions
    private fun showLogoutDialog() {
        // Dismisses any earlier logout dialog so only one is shown. The primary button calls
        // viewModel.logout, whose logoutEvent then reaches onLogoutConfirmed. The secure flag is
        // applied to the window before show.
        dialog?.dismiss()
        dialog = AdwDialog.Builder(requireContext())
            .setCancelable(true)
            .setIcon(0, R.drawable.user_profile_icon_logout)
            .setContent(getString(R.string.user_profile_dialog_log_out_content))
            .setButtonOrientation(0)
            .setPrimaryText(getString(R.string.user_profile_dialog_log_out_yes))
            .setPrimaryListener {
                viewModel.logout()
            }
            .setSecondaryText(getString(R.string.user_profile_dialog_log_out_cancel))
            .build()
        SecureUtils.applySecureFlag(dialog?.window)
        dialog?.show()
    }

    private fun showUpdateBiometricDialog(enable: Boolean) {
        // A new dialog instance is made per toggle. Its result comes back through
        // onUpdateBiometricResult.
        val instance = UpdateBiometricDialog()
        instance.setBiometricEnabled(enable)
        instance.setOnResultListener { success -> onUpdateBiometricResult(success) }
        instance.show(childFragmentManager, "updateBiometric")
    }

    /**
     * When the list has neither a BECOME_A_MERCHANT nor a PROFILE_DETAILS row, every "my profile"
     * header row is removed. notifyDataSetChanged runs only if something was actually removed. An
     * empty list is left untouched.
     */
    private fun updateItemVisibility() {
        val items = mePageAdapter?.data ?: return
        if (items.isNotEmpty()) {
            val kycItem = items.firstOrNull {
                it.data.item?.key == MePageItemType.BECOME_A_MERCHANT.key || it.data.item?.key == MePageItemType.PROFILE_DETAILS.key
            }
            if (kycItem == null) {
                // Without profile items, the "my profile" header is dropped
                val headerRemoved = items.removeAll(::isProfileHeader)
                if (headerRemoved) mePageAdapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * Headers are matched by text against the localized title from the application context, so the
     * match depends on the current language resources.
     */
    private fun isProfileHeader(it: MePageItemConfig) =
        it.isHeader && it.data.header == ContextProvider.getInstance().applicationContext.getString(R.string.user_profile_my_profile_title)

    /**
     * Both the success and failure toasts use the biometric "close" strings, whatever direction
     * the toggle went.
     */
    private fun onBiometricToggleResult(state: UpdateBiometricState) {
        if (state.success) {
            // 成功，刷新列表
            refreshBiometricItem()
            ToastUtil.showLongToast(getString(R.string.user_profile_biometric_close_success))
        } else {
            // 失败，提示错误信息
            ToastUtil.showErrorToast(getString(R.string.user_profile_biometric_close_failed))
        }
    }

    private fun removeBecomeMerchantItem(it: UserBean) {
        // Example: kybCertified = true hides the row, and kycCertified = false hides it too. A
        // user with both flags null keeps it. Only the first matching row is removed, and its old
        // index is reported to notifyItemRemoved.
        if (((it.kybCertified == true) || (it.kycCertified == false))) {
            val items = mePageAdapter?.data ?: return
            val kybItem = items.firstOrNull { it.data.item?.key == MePageItemType.BECOME_A_MERCHANT.key }
            kybItem ?: return
            val position = items.indexOf(kybItem)
            items.remove(kybItem)
            mePageAdapter?.notifyItemRemoved(position)
        }
    }

    private fun showErrorDialog(
        msg: String,
        onCancelClick: (() -> Unit)? = null,
    ) {
        // The builder holds the cancelable flag, icon, vertical buttons and OK text set on first
        // use. Later calls change only the content, secondary button and primary listener.
        if (dialogBuilder == null) {
            dialogBuilder = AdwDialog.Builder(requireContext())
                .setCancelable(true)
                .setIcon(0, R.drawable.ic_common_warn_tip)
                .setButtonOrientation(1)
                .setPrimaryText(getString(R.string.user_profile_biometric_btn_ok))
        }
        dialogBuilder?.setContent(msg)
        // The not-enrolled case is detected by comparing the message to its string resource. Only
        // that message gets a cancel button, and its primary button runs onCancelClick. Every
        // other message clears both, so a listener from an earlier call cannot carry over.
        if (msg == getString(R.string.user_profile_biometric_none_enrolled_error)) {
            dialogBuilder?.setSecondaryText(getString(R.string.user_profile_biometric_btn_cancel))
                ?.setSecondaryStyle(0, R.style.adw_button_outlined_enabled)
                ?.setPrimaryListener { onCancelClick?.invoke() }
        } else {
            dialogBuilder?.setSecondaryText(null)?.setPrimaryListener(null)
        }
        // The built dialog is not stored, so onPause does not dismiss it.
        val adwDialog = dialogBuilder?.build()
        if (adwDialog != null) {
            SecureUtils.applySecureFlag(adwDialog.window)
            adwDialog.show()
        }
    }
    // endregion


    private fun setupBanner() {
        // The lifecycle observer ties the banner to the view lifecycle. Clicks on a slide pass its
        // redirect URL and tracking token to onBannerClick.
        binding.meBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        binding.meBanner.setBannerRound(UiUtil.dpToPx(12f).toFloat())
        binding.meBanner.setIndicator(RectangleIndicator(requireContext()))
        binding.meBanner.setAdapter(MeBannerAdapter { promoteRedirectUrl, adjustToken ->
            onBannerClick(promoteRedirectUrl, adjustToken)
        })
        binding.meBanner.setIndicatorHeight(UiUtil.dpToPx(4f))
        binding.meBanner.setIndicatorNormalWidth(UiUtil.dpToPx(4f))
        binding.meBanner.setIndicatorSelectedWidth(UiUtil.dpToPx(12f))
        // Normal and selected indicators share one colour, so the selected page is shown only by
        // its width: 12 dp against 4 dp.
        binding.meBanner.setIndicatorNormalColor(binding.meBanner.getViewColor(R.color.adw_color_background_transparent))
        binding.meBanner.setIndicatorSelectedColor(binding.meBanner.getViewColor(R.color.adw_color_background_transparent))
        // Autoplay stops on any touch action other than ACTION_UP, including ACTION_CANCEL, and
        // restarts on ACTION_UP. Returning false leaves the event for the banner's own handling.
        binding.meBanner.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.meBanner.start()
            } else {
                binding.meBanner.stop()
            }
            false
        })
    }

    private fun onBannerClick(redirectUrl: String, adjustToken: String?) {
        LogUtil.logWarning(
            tag,
            "actionCallback ---promotionBanner redirectUrl--- $redirectUrl ---adjustToken--- $adjustToken"
        )
        var encodedUrl = ""
        try {
            // The whole redirect URL is URL-encoded as UTF-8 before routing. If encoding throws,
            // the raw URL is routed instead. The tracking token is recorded after routing.
            encodedUrl = URLEncoder.encode(redirectUrl, Charsets.UTF_8.name())
        } catch (e: Exception) {
            encodedUrl = redirectUrl
        }
        WalletRouter.getInstance().route(requireContext(), encodedUrl)
        AdjustUtil.trackToken(adjustToken)
    }

    private fun bindBannerStatus(status: MeBannerPromotionStatus) {
        // Loading leaves the banner's visibility unchanged. EmptyOrError hides it. Normal shows it
        // and hands over contentInfoDTO as the slides.
        when (status) {
            is MeBannerPromotionStatus.Loading -> {
            }

            is MeBannerPromotionStatus.EmptyOrError -> {
                binding.meBanner.visibility = View.GONE
            }

            is MeBannerPromotionStatus.Normal -> {
                binding.meBanner.visibility = View.VISIBLE
                binding.meBanner.setDatas(status.contentInfoDTO)
            }
        }
    }
}

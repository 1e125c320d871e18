/*
 * Shows the tip screen that comes before the liveness selfie capture and moves the user from there
 * into that capture. Tapping the selfie button asks for camera permission, and a grant makes the
 * view model query the KYC level. The answer comes back through userInfoLiveData. A certified user
 * goes to startVerification, which gets or reuses a session token and then adds
 * VerifyLivenessFragment with a face auto-capture configuration. An uncertified user gets a
 * warning dialog that offers a KYC route or a phone call. VerityInfoManger's fromPage,
 * isShowLoading and safeVerifySession fields are shared state that decide how the token is
 * obtained.
 */
package com.syvonix.lib.verify.livenesss.fragment

import android.Manifest
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.common.utils.LivenessObjet
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.lib.verify.R
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.databinding.VerifyFragmentLivenessTipBinding
import com.syvonix.lib.verify.livenesss.VerifyLivenessViewModel
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.util.SecureUtils
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.bribetra.dot.face.autocapture.FaceAutoCaptureConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VerifyLivenessTipFragment : BaseFragment<VerifyFragmentLivenessTipBinding>() {

    /**
     * Stays null when the host is not a VerifyActivity, because initView catches the failed cast.
     */
    private var activity: VerifyActivity? = null
    /**
     * Built lazily on its first show, so requireActivity is only called once the fragment is
     * attached.
     */
    private val callPhoneDialog: CallPhoneDialog by lazy {
        createCallPhoneDialog()
    }
    private val viewModel: VerifyLivenessViewModel by viewModels()

    override fun initView() {
        try {
            // A host other than VerifyActivity throws ClassCastException here; it is caught so
            // that the rest of initView still runs.
            activity = this.requireActivity() as VerifyActivity
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Loading events from the view model show a progress dialog, and navigateBackEvent
        // dismisses it.
        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            showLoading("")
        }

        viewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            dismissProgressDialog()
        }

        // Checks the current host on each back press instead of using the cached field, so
        // cancelVerify runs only under a VerifyActivity.
        addOnBackPressedAction {
            if (this.requireActivity() is VerifyActivity) {
                (this.requireActivity() as VerifyActivity).cancelVerify()
            }
        }

        // The button starts the chain: camera permission, then the KYC query, then verification.
        binding.takeSelfieButton.setOnClickWithDelay {
            requestCameraPermission()
        }

        // Result of queryKycLevel. When success is false or result is null, neither branch runs
        // and the screen stays as it is.
        viewModel.userInfoLiveData.observe(this@VerifyLivenessTipFragment) { userInfoSuccess ->

            val data = userInfoSuccess.result
            if (userInfoSuccess.success && data != null && data.kycCertified) {
                startVerification()
            } else if (userInfoSuccess.success && data != null && !data.kycCertified) {
                showErrorDialog(
                    getString(R.string.verify_liveness_kyc_not_certified),
                    getString(R.string.verify_ok),
                    getString(R.string.verify_contact_us),
                    {
                        // The primary button acts only for a logged-in user. The config flag
                        // etb_enable, false by default, picks between the card choice screen and
                        // the StartETBKyc service.
                        if (viewModel.isLoggedIn()) {
                            if (WalletService.getBoolConfig2("etb_enable", false)) {
                                ARouter.getInstance().build("/adw_kyc/EtbChoiceCardActivity")
                                    .navigation()
                            } else {
                                val starETBKycService = ARouter.getInstance()
                                    .build("/adw_onboarding/StartETBKyc")
                                    .navigation() as ICheckKycService
                                // A progress dialog is shown before checkKyc runs on the IO
                                // dispatcher, and the checkKyc callback dismisses it.
                                showLoading("")
                                MainScope().launch(Dispatchers.IO) {
                                    starETBKycService.checkKyc(true) {
                                        dismissProgressDialog()
                                    }
                                }
                            }
                        }
                    },
                    {
                        // The secondary button shows the lazily built call dialog.
                        callPhoneDialog.show()
                    }
                )
            }
        }
    }

    private fun requestSessionToken() {
        val sessionTokenService: ITrueIdSessionTokenService =
            ARouter.getInstance().build("/adw_verify/getSessionToken").navigation() as ITrueIdSessionTokenService
        // The scene passed to getSessionToken depends on login state, so logged-out users request
        // SCENE_ONLINE_BIOMETRIC_UNLOGIN.
        sessionTokenService.getSessionToken(
            true, if (isUserLoggedIn()) {
                ITrueIdSessionTokenService.SCENE_ONLINE_BIOMETRIC
            } else {
                ITrueIdSessionTokenService.SCENE_ONLINE_BIOMETRIC_UNLOGIN
            }
        ) { it1, it2 ->
            if (it1) {
                // Storing the token in VerityInfoManger.safeVerifySession lets startVerification
                // reuse it later. When the request fails, nothing happens and this tip screen stays.
                VerityInfoManger.safeVerifySession = it2
                showLivenessFragment(it2)
            }
        }

    }

    /**
     * A user counts as logged in when the user id read from the cookie is not null; an empty id
     * still counts.
     */
    private fun isUserLoggedIn(): Boolean {
        val loginState = ARouter.getInstance()
            .build("/adw_onboarding/LoginState")
            .navigation() as ILoginState
        return loginState.getUserIdFromCookie() != null
    }

    private fun showErrorDialog(
        content: String, txtPrimaryButton: String, txtSecondaryButton: String,
        onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit
    ) {
        // the fragment's host activity, not the cached VerifyActivity
        if (getActivity() != null) {
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            var adwDialogFragment =
                AdwDialogFragment.Builder()
                    .setCancelable(false)
                    .setHeadIcon(0, R.drawable.ic_common_warn_tip)
                    .setContent(content)
                    .setAlpha(0.4f)
                    .setOrientation(LinearLayout.VERTICAL)
                    .setPrimaryText(txtPrimaryButton)
                    .setSecondaryText(txtSecondaryButton)
                    .setButtonStyles(0, R.style.adw_button_outlined_enabled)
                    .setPrimaryListener {
                        onPrimaryClick.invoke()
                    }
                    .setSecondaryListener {
                        onSecondaryClick.invoke()
                    }
                    .build()
            SecureUtils.applySecureFlag(null)
            // Shown with childFragmentManager under the tag "error_dialog", so it belongs to this
            // fragment.
            adwDialogFragment.show(childFragmentManager, "error_dialog")
        }
    }

    /**
     * Kept in a field so that repeated permanent denials reuse one dialog instance.
     */
    private var permissionDialog: PermissionDialog? = null
    private fun requestCameraPermission() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // The result of this query does not come back here; it arrives through the
                    // userInfoLiveData observer in initView.
                    viewModel.queryKycLevel()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // Only a permanent denial shows the dialog, whose action opens the system
                    // permission screen for the denied permissions. An ordinary denial shows
                    // nothing, so the user can tap again.
                    if (doNotAskAgain) {
                        if (permissionDialog == null) {
                            permissionDialog = PermissionDialog()
                        }
                        // Launched in lifecycleScope, so it is cancelled when the fragment's
                        // lifecycle is destroyed.
                        lifecycleScope.launch {
                            permissionDialog?.showCameraPermission(getActivity(), 0.4f) {
                                XXPermissions.startPermissionActivity(requireActivity(), permissions)
                            }
                        }

                    }
                }
            })
    }

    private fun startVerification() {
        // Outside the "VerifyExtension" flow a new session token is always requested. In that
        // flow, a token already in VerityInfoManger.safeVerifySession is reused when isShowLoading
        // is set, and the liveness screen opens with no token when it is not.
        if (!TextUtils.equals(VerityInfoManger.fromPage, "VerifyExtension")) {
            requestSessionToken()
        } else {
            if (VerityInfoManger.isShowLoading) {
                if (VerityInfoManger.safeVerifySession.isNotEmptyValue()) {
                    showLivenessFragment(VerityInfoManger.safeVerifySession)
                } else {
                    requestSessionToken()
                }
            } else {
                showLivenessFragment(null)
            }
        }
    }

    private fun showLivenessFragment(sessionToken: String?) {
        try {
            // A detached fragment adds nothing, and any exception while building the transaction
            // is only printed.
            if (isAdded && requireActivity() != null) {
                val fragmentManager = parentFragmentManager
                val transaction = fragmentManager.beginTransaction()

                val configurationBuilder = FaceAutoCaptureConfiguration.Builder()
                // Quality thresholds come from LivenessObjet. The token is set only when it is
                // non-null; startVerification passes null in the VerifyExtension flow when
                // isShowLoading is false.
                configurationBuilder.setQualityAttributeThresholds(LivenessObjet.getThresholds())
                configurationBuilder.setDetectionLayerVisible(true)
                if (sessionToken != null) {
                    configurationBuilder.setSessionToken(sessionToken)
                }
                val configuration = configurationBuilder.build()

                // The built configuration travels to VerifyLivenessFragment in its arguments under
                // the key "configuration".
                val bundle = bundleOf("configuration" to configuration)
                val selfieFragment = VerifyLivenessFragment()
                selfieFragment.arguments = bundle
                // Uses add instead of replace, so this tip fragment stays underneath. The back
                // stack entry means popping it returns to this screen.
                transaction.add(R.id.verify_container, selfieFragment)
                transaction.addToBackStack("VerifyLivenessFragment")
                transaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createCallPhoneDialog(): CallPhoneDialog {
        // setupContent runs once, when the dialog is first built.
        return CallPhoneDialog(this.requireActivity()).apply { setupContent() }
    }

    companion object
}

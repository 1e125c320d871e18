/*
 * Offers the user two registration paths and starts the one they pick. Each button hands its
 * launch block to AMCSEntranceControl.runIfFeatureEnabled with the matching feature, then sends a
 * tracking event. Both launchers follow the same order: clear the shared register and KYC state,
 * set RegisterInfoManager.entryType, then start the next screen. The ETB path goes through a
 * router path and the NTB path through an explicit Intent. The activity is registered with
 * EventBus from initView until onDestroy, so another screen can close it with a
 * FinishActivityEvent that names it.
 */
package com.syvonix.onboarding.pages.etb

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.view.SwitchLanguageView
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.lib.bizapi.event.LanguageChangeEvent
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.ActivityRegisterChoiceBinding
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LanguageHelper
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterChoiceActivity : BaseVBActivity<ActivityRegisterChoiceBinding>() {

    override fun initView() {
        // Pairs with the unregister in onDestroy, and must happen before any FinishActivityEvent
        // is expected, or onFinishActivityEvent is never called.
        EventBus.getDefault().register(this)

        changeSkin("YELLOW")
        // The tracking call sits outside the block given to runIfFeatureEnabled, so the ETB event
        // is sent on each tap whatever that call does with the block.
        binding.tvHaveCard.setOnClickWithDelay {
            /**
             * @type: function
             * @des:ETB FLOW
             */
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.ETB_FLOW) {
                // This is the companion-object launcher, so it needs no activity reference;
                // navigation goes through the router.
                openEtbRegister()
            }

            /**
             * @type: function
             * @des: Adjust tracking
             */
            AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_ETB)
        }

        // As with the ETB button, the NTB event is tracked outside the feature-gated block.
        binding.tvNoCard.setOnClickWithDelay {
            /**
             * @type: function
             * @des: NTB FLOW
             */
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.NTB_FLOW) {
                // The NTB launcher starts RegisterActivity with an explicit Intent, so it needs
                // this activity as the context.
                openNtbRegister(this@RegisterChoiceActivity)
            }

            /**
             * @type: function
             * @des: Adjust tracking
             */
            AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_NTB)
        }

        binding.ivBaseBack.setOnClickWithDelay {
            finish()
        }

        binding.switchLanguageBtn.setLanguageChangeListener(object :
            SwitchLanguageView.LanguageChangeListener {
            // Views that already hold text and a drawable keep the old-language values, so each
            // one is read again from resources after the layout direction is applied.
            override fun onLanguageChanged(language: String) {
                LanguageHelper.applyLayoutDirection(this@RegisterChoiceActivity)
                binding.tvHaveCard.setButtonText(getString(R.string.kyc_etb_choice_btn_has))
                binding.tvNoCard.setButtonText(getString(R.string.kyc_etb_choice_btn_no_has))
                binding.ivBaseBack.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@RegisterChoiceActivity,
                        R.drawable.icon_register_choice_back
                    )
                )
                // Lets other subscribers refresh; this class has no handler for
                // LanguageChangeEvent itself.
                EventBus.getDefault().post(LanguageChangeEvent())
            }
        })
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivityEvent(event: FinishActivityEvent) {
        // The match is on the simple class name "RegisterChoiceActivity" only. TextUtils.equals
        // also copes with a null className, returning false.
        if (TextUtils.equals(event.className, RegisterChoiceActivity::class.java.simpleName)) {
            finish()
        }
    }

    override fun isTransparentStatusBarEnabled(): Boolean = true

    companion object {
        /**
         * Clears the shared register and KYC state first, then sets entryType, so the ETB entry
         * type is what the new flow starts with.
         */
        fun openEtbRegister() {
            RegisterInfoManager.clear()
            // Only the ETB path also calls resetTempStrings below.
            EtbApplyKycHelper.clearAll()
            EtbApplyKycHelper.resetTempStrings()
            RegisterInfoManager.entryType = RegisterEntryTypeEnum.REGIST_ETB.value
            // The target must be registered under this route path. The scene_key extra tells it
            // the flow starts before registration.
            ARouter
                .getInstance()
                .build("/adw_kyc/EtbRegisterActivity")
                .withString("scene_key", "BEFORE_REGISTER")
                .navigation()
        }


        /**
         * This is the NTB counterpart of openEtbRegister, with the same clear-then-set order. It
         * does not call resetTempStrings.
         */
        fun openNtbRegister(activity: Activity) {
            RegisterInfoManager.clear()
            EtbApplyKycHelper.clearAll()
            RegisterInfoManager.entryType = RegisterEntryTypeEnum.REGIST_NTB.value
            activity.startActivity(Intent(activity, RegisterActivity::class.java))
        }
    }
}

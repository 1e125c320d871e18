/*
 * Renders the merchant part of the profile, a logo and name header plus rows that open a routed
 * native page or web pages through WalletH5. Cached data in MerchantInfoHelper fills the header in
 * initData. The view model refreshes that data on every resume and on each
 * UpdateMerchantInfoEvent. Its merchantInfo, viewStatus and dynamicState streams update the
 * header, navigate, or show toasts. EventBus registration in initView is paired with
 * unregistration in onDestroyView. The dynamic QR row acts as a toggle whose selected state
 * mirrors the cached switch flag.
 */
package com.syvonix.profile.page.mePage.business

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.lib.bizapi.event.SwitchRoleEvent
import com.syvonix.lib.bizapi.event.UpdateMerchantInfoEvent
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.profile.R
import com.syvonix.profile.databinding.FragmentProfileBusinessBinding
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessProfileFragment : BaseMVVMFragment<FragmentProfileBusinessBinding, BusinessProfileVm>() {

    override fun initData() {
        // This block runs only when cached merchant info exists, so otherwise the header stays
        // empty until viewStatus reports Success.
        MerchantInfoHelper.currentMerchantInfo?.run {
            binding.ivMerchantLogo.setAvatarUrl(merchantLogo)
            binding.merchantName.text = merchantName
        }
    }

    override fun initView() {
        // Registration happens once per view creation and is undone in onDestroyView, which keeps
        // one registration for each view lifecycle.
        EventBus.getDefault().register(this)
        binding.btnBusinessProfileDetail.setOnClickWithDelay {
            openBusinessDetail(it)
        }
        binding.btnItemMerchantDetail.setOnClickWithDelay {
            openMerchantDetail(it)
        }
        val merchantInfo = MerchantInfoHelper.currentMerchantInfo
        // The additional services row is hidden when the merchant info is null or the flag is
        // null.
        val additionalServicesEnable = merchantInfo?.additionalShow == true
        binding.btnAdditionalServices.isVisible = additionalServicesEnable
        binding.btnAdditionalServices.setOnClickWithDelay {
            openAdditionalServices(it)
        }
        binding.btnStatement.setOnClickWithDelay {
            openStatement(it)
        }
        binding.btnItemContract.setOnClickWithDelay {
            openContract(it)
        }
        binding.btnItemHistory.setOnClickWithDelay {
            openHistory(it)
        }
        binding.btnItemSupport.setOnClickWithDelay {
            openSupport(it)
        }
        binding.btnItemMyCard.setOnClickWithDelay {
            openMyCard(it)
        }
        // The row shows only when enableDynamicQr is exactly true, and each viewStatus emission
        // recomputes this.
        binding.btnDynamic.isVisible = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.enableDynamicQr == true
        // The trailing arrow is hidden and the switch button is shown, so the row works as a
        // toggle.
        binding.btnDynamic.findViewById<View>(R.id.end_arrow).setGone()
        binding.btnDynamic.findViewById<View>(R.id.switchDynamic).setVisible()
        val switchDynamicBtn = binding.btnDynamic.findViewById<AppCompatImageButton>(R.id.switchDynamic)
        switchDynamicBtn.isSelected = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.dynamicQrSwitch == true
        switchDynamicBtn.setOnClickWithDelay {
            // The request asks for the opposite of the cached switch, where a missing flag counts
            // as off. A cached true asks to disable, and false or null asks to enable. The
            // button's selection changes only after dynamicState emits.
            val isFlag = !(MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.dynamicQrSwitch ?: false)
            viewModel.setDynamicPrompt(isFlag)
        }
    }

    private fun openBusinessDetail(view: View) {
        // With cached info the detail page opens directly. Otherwise loadMerchantInfo is called,
        // and the merchantInfo observer in initEvents routes on the result.
        if (MerchantInfoHelper.currentMerchantInfo != null) {
            ARouter.getInstance().build("/adw_profile/BusinessProfileDetailActivity").navigation()
        } else {
            // No merchant info available, load it.
            viewModel.loadMerchantInfo()
        }
    }

    private fun openMerchantDetail(view: View) {
        WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantKybDetailUrl())
    }

    private fun openAdditionalServices(view: View) {
        WalletH5.getInstance().openByUrl(WalletH5Url.getAdditionalServicesUrl())
    }

    private fun openStatement(view: View) {
        // The statement page is opened only through runIfFeatureEnabled, gated on
        // STATEMENT_ENABLE.
        AMCSEntranceControl.run {
            runIfFeatureEnabled(
                AMCSFeatureEnum.STATEMENT_ENABLE
            ) {
                openStatementPage()
            }
        }
    }

    private fun openStatementPage() {
        WalletH5.getInstance()
            .openByUrl(WalletH5Url.getStatementSourceUrl("BUSINESS"))
    }

    private fun openContract(view: View) {
        WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantContractUrl())
    }

    private fun openHistory(view: View) {
        WalletH5.getInstance().openByUrl(WalletH5Url.getBusinessTransactionUrl())
    }

    private fun openSupport(view: View) {
        WalletH5.getInstance().openByUrl(WalletH5Url.getSupportBusinessUrl())
    }

    private fun openMyCard(view: View){
        // The card page is likewise reached only through the BUSINESS_MY_CARD feature gate.
        AMCSEntranceControl.run {
            runIfFeatureEnabled(
                AMCSFeatureEnum.BUSINESS_MY_CARD
            ) {
                openMyCardPage()
            }
        }
    }

    private fun openMyCardPage(){
        WalletH5.getInstance()
            .openByUrl(WalletH5Url.getCardUrl("BUSINESS", "USERPROFILE_BINDING"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMerchantInfo(event: UpdateMerchantInfoEvent) {
        viewModel.refreshMerchantInfo()
    }

    override fun initEvents() {
        // Each emission navigates. A non-null merchant updates the logo and opens the detail page,
        // and null opens the common error page.
        viewModel.merchantInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.ivMerchantLogo.setAvatarUrl(it.merchantLogo)
                ARouter.getInstance().build("/adw_profile/BusinessProfileDetailActivity").navigation()
            } else {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
            }
        }
        viewModel.viewStatus.observe(viewLifecycleOwner) {
            // For a frozen merchant, SwitchRoleEvent with "home" is posted before routing to the
            // frozen notice page.
            if (it is MerchantInfoViewStatus.Frozen) {
                EventBus.getDefault().post(SwitchRoleEvent("home"))
                ARouter.getInstance().build("/adw_common/CommonMerchantFrozen")
                    .navigation()
            }
            if (it is MerchantInfoViewStatus.Success) {
                binding.ivMerchantLogo.setAvatarUrl(it.response.merchantLogo)
                binding.merchantName.text = it.response.merchantName
            }
            // This runs for every status, not only Success, and reads the helper cache rather than
            // the emitted response.
            binding.btnDynamic.isVisible = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.enableDynamicQr == true
        }
        viewModel.dynamicState.observe (viewLifecycleOwner) {
            // The cached flag is read when the result arrives. On success, a cached false picks
            // the disable message and true picks the enable message. On failure, a cached true
            // picks the disable-failed message and false picks the enable-failed one.
            val oldValue = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.dynamicQrSwitch == true
            if (it.isSuccess) {
                if (!oldValue) {
                    ToastUtil.showShortToast(getString(R.string.home_business_disable_dynamic_successfully))
                } else {
                    ToastUtil.showShortToast(getString(R.string.home_business_ebable_dynamic_successfully))
                }
            } else {
                if (oldValue) {
                    ToastUtil.showErrorToast(getString(R.string.home_business_disable_dynamic_failed))
                } else {
                    ToastUtil.showErrorToast(getString(R.string.home_business_ebable_dynamic_failed))
                }
            }
            val view = binding.btnDynamic.findViewById<AppCompatImageButton>(R.id.switchDynamic)
            // The toggle's selection is re-synced from the cache after every result, success or
            // failure.
            view.isSelected = MerchantInfoHelper.currentMerchantInfo?.dynamicQrDTO?.dynamicQrSwitch == true
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh is requested on every resume, including the first one after initView.
        viewModel.refreshMerchantInfo()
    }
}

/*
 * Lets the user choose between an existing-card flow and a no-card KYC flow, reachable by deep
 * link or router path. Setup triggers the view model's KYC check and then wires the two buttons,
 * each run through a feature switch. The card path queries the KYC cache before passing the
 * account number to the service.
 */
package com.syvonix.kyc.etb.page

import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.kyc.databinding.ActivityEtbChoiceCardBinding
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@DeepLink(pageId = "kyc", usecase = "guideKyc")

@Route(path = "/adw_kyc/EtbChoiceCardActivity")
class KycChoiceActivity : BaseMVVMActivity<ActivityEtbChoiceCardBinding, EtbRegisterViewModel>() {


    /**
     * Resolved by router path when the activity object is constructed, before any lifecycle method
     * runs.
     */
    val checkKycService =
        ARouter.getInstance().build("/adw_onboarding/StartETBKyc").navigation() as ICheckKycService

    override fun initView() {

    }

    override fun initData() {

    }


    /**
     * All setup lives here because initView and initData are empty.
     */
    override fun initIntentData() {
        refreshEligibility()
        binding.btnHas.setOnClickWithDelay {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.ETB_FLOW) {
                startEtbFlow()
            }
        }       // 有卡用户
        binding.btnNoHas.setOnClickWithDelay {
            AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.NTB_FLOW) {
                jumpToKyc()
            }
        }
    }

    fun refreshEligibility() {
        viewModel.checkKyc()
    }

    private fun startEtbFlow() {
        // jumpToCard runs as the cache-query callback, so bankAccountNumber is read after the
        // query, not at click time.
        viewModel.queryKycCache {
            jumpToCard()
        }
    }

    private fun jumpToCard() {
        checkKycService.jumpCard(viewModel.bankAccountNumber)
    }

    private fun jumpToKyc() {
        checkKycService.jumpKyc(mapOf("entry" to "homepage"))
    }
}

/*
 * Loads the current merchant's profile and toggles its dynamic QR switch, reporting results
 * through one-shot LiveData events. loadMerchantInfo runs with a loading indicator and posts the
 * merchant info, or null on failure, to merchantInfo. refreshMerchantInfo runs without one and
 * posts a Frozen or Success status to viewStatus. Non-frozen successes save the merchant through
 * MerchantInfoHelper before posting, so the cached copy matches what observers receive.
 * setDynamicPrompt sends the switch to the server, patches and re-saves the cached merchant on
 * success, then posts a DynamicState.
 */
package com.syvonix.profile.page.mePage.business

import android.app.Application
import androidx.lifecycle.LiveData
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.ResultBuilder
import com.syvonix.base.network.launchAndCollect
import com.syvonix.base.network.launchWithLoading
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.lib.merchant.MerchantInfoHelper
import com.syvonix.profile.bean.request.QueryMerchantInfoRequest
import com.syvonix.profile.bean.request.SetProfileRpcRequest
import com.syvonix.profile.bean.result.QueryMerchantInfoResponse
import com.syvonix.profile.bean.result.toMerchantInfo
import com.syvonix.profile.repository.BusinessProfileRepository
import kotlin.coroutines.cancellation.CancellationException

class BusinessProfileVm(app: Application) : BaseViewModel(app) {
    /**
     * Every event here is set with postValue, which may be called from any thread.
     */
    private val merchantInfoEvent = SingleLiveEvent<MerchantInfo>()
    val merchantInfo: LiveData<MerchantInfo> = merchantInfoEvent

    // 用于通知商户信息更新结果的事件（成功或 FROZEN）
    private val viewStatusEvent = SingleLiveEvent<MerchantInfoViewStatus>()
    val viewStatus: LiveData<MerchantInfoViewStatus> = viewStatusEvent

    private val repository: BusinessProfileRepository by lazy {
        createRepository()
    }

    // 用于通知动态码开关状态变化的 LiveData
    private val dynamicStateEvent = SingleLiveEvent<DynamicState>()
    val dynamicState: LiveData<DynamicState> = dynamicStateEvent

    fun loadMerchantInfo() {
        launchWithLoadingAndCollect(
            requestBlock = {
                val request = QueryMerchantInfoRequest()
                repository.queryMerchantInfo(request)
            },
            listenerBuilder = { configureMerchantInfoBuilder(this@BusinessProfileVm, this) }
        )
    }

    fun refreshMerchantInfo() {
        launchAndCollect(
            requestBlock = {
                val request = QueryMerchantInfoRequest()
                repository.queryMerchantInfo(request)
            },
            listenerBuilder = { configureUpdateBuilder(this@BusinessProfileVm, this) },
        )
    }

    /**
     * onFailed and onCommonFailed post null so observers see that no merchant could be loaded.
     * onError only shows a throttled network toast and posts nothing.
     */
    private fun configureMerchantInfoBuilder(vm: BusinessProfileVm, it: ResultBuilder<QueryMerchantInfoResponse>) {
        it.apply {
            onSuccess = { result ->
                val merchantInfo = result.toMerchantInfo()
                MerchantInfoHelper.saveCurrentMerchantInfo(merchantInfo)
                vm.merchantInfoEvent.postValue(merchantInfo)
            }
            onFailed = { _, _, _ ->
                vm.merchantInfoEvent.postValue(null)
            }
            onCommonFailed = { _, _, _ ->
                vm.merchantInfoEvent.postValue(null)
            }
            onError = {
                ToastUtil.showNetworkErrorThrottled()
            }
        }
    }

    /**
     * Only onSuccess is set here, so this builder posts no viewStatus event for a failed or
     * erroring refresh.
     */
    private fun configureUpdateBuilder(vm: BusinessProfileVm, it: ResultBuilder<QueryMerchantInfoResponse>) {
        it.apply {
            onSuccess = { result ->
                if (result.merchantStatus == "FROZEN") {
                    vm.viewStatusEvent.postValue(MerchantInfoViewStatus.Frozen)
                } else {
                    val merchantInfo = result.toMerchantInfo()
                    MerchantInfoHelper.saveCurrentMerchantInfo(merchantInfo)
                    vm.viewStatusEvent.postValue(MerchantInfoViewStatus.Success(merchantInfo))
                }
            }
        }
    }

    private fun createRepository() = BusinessProfileRepository()

    /**
     * 更新商户动态码开关状态，并发送 LiveData 通知。
     *
     * @param isOpen 开关状态
     *
     */
    fun setDynamicPrompt(isOpen: Boolean) {
        launchWithLoading {
            val request = SetProfileRpcRequest().apply {
                this.key = "C_SCAN_B_PREFERENCE"
                this.walletType = "BUSINESS"
                // The switch travels as the string "true" or "false".
                this.profileData = mapOf("dynamicQrSwitch" to isOpen.toString())
            }
            // If setProfile throws, the catch below posts a failed DynamicState.
            try {
                val response = repository.setProfile(request)
                // 检查响应是否成功
                if (response.isSuccess()) {
                    val currentMerchantInfo = MerchantInfoHelper.currentMerchantInfo
                    // If nothing is cached or dynamicQrDTO is null, the safe-call chain skips the
                    // update and the cached value is saved back unchanged.
                    currentMerchantInfo?.dynamicQrDTO?.dynamicQrSwitch = isOpen // 更新本地动态码设置
                    // 更新后的 merchantInfo 保存到本地
                    MerchantInfoHelper.saveCurrentMerchantInfo(currentMerchantInfo)
                }
                // 发送动态码状态变化的监听
                dynamicStateEvent.postValue(DynamicState(response.isSuccess(), response.errorMsg))
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops, rather than being
                // reported as a failed toggle.
                if (e is CancellationException) throw e
                // 请求失败时发送失败状态
                dynamicStateEvent.postValue(DynamicState(false, e.message ?: ""))
            }
        }
    }
}

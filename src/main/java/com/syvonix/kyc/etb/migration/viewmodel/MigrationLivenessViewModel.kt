/*
 * Runs the liveness step of a migration and reports each outcome through SingleLiveEvent streams
 * exposed as read-only LiveData. queryApplyMigration sends the face photo, the global entry type
 * and the optional session, and configureApplyMigration turns every outcome into an
 * ApplyMigrationState. Once an order exists, pollQueryMigrationList re-queries it on the IO
 * dispatcher until the status leaves PROCESSING/INIT or three attempts pass, then posts one
 * MigrationResultState. The loading flag is set to true when the apply request starts, and callers
 * change it later through updateLivenessLoading.
 */
package com.syvonix.kyc.etb.migration.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.ResultBuilder
import com.syvonix.base.network.launchWithoutLoadingAndCollect
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.kyc.etb.bean.request.ApplyMigrationRequest
import com.syvonix.kyc.etb.bean.request.QueryMigrationListRequest
import com.syvonix.kyc.etb.bean.result.ApplyMigrationResult
import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult
import com.syvonix.kyc.etb.migration.state.ApplyMigrationState
import com.syvonix.kyc.etb.migration.state.MigrationResultState
import com.syvonix.kyc.etb.migration.state.MigrationResultType
import com.syvonix.kyc.etb.repository.MigrationRepository
import com.syvonix.service.WalletService
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.isNotEmptyValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MigrationLivenessViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first use, so a ViewModel that never sends a request never builds a repository.
     */
    private val repository by lazy { MigrationRepository() }

    private val livenessLoadingEvent = SingleLiveEvent<Boolean>()
    val loadingData: LiveData<Boolean> = livenessLoadingEvent
    var livenessEnabled: Boolean = true

    val applyMigrationEvent = SingleLiveEvent<ApplyMigrationState>()
    val applyMigrationLiveData: LiveData<ApplyMigrationState> = applyMigrationEvent

    private val resultEvent = SingleLiveEvent<MigrationResultState>()
    val resultLiveData: LiveData<MigrationResultState> = resultEvent

    /**
     * The config value is read once at construction and treated as seconds: the default 3 becomes
     * 3000 ms between polls.
     */
    val pollInterval =
        WalletService.getIntConfigWithDefault("poll_query_migration_interval", 3) * 1000L

    // Polls until the migration leaves PROCESSING/INIT or the attempts run out
    fun pollQueryMigrationList(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Three attempts allow at most two waits, so with the default interval the poll gives
            // up after about 6 s plus request time.
            val maxRetryCount = 3
            for (attempt in 0 until maxRetryCount) {
                val response = repository.queryMigrationList(QueryMigrationListRequest(orderId))

                LogUtil.logVerbose(
                    "MigrationLivenessActivity",
                    "poll Attempt ${attempt + 1} time..."
                )

                var resultData: QueryMigrationListResult? = null
                // A successful response counts as finished only when its status is something other
                // than PROCESSING or INIT; a failed response is never finished.
                val isSuccess = if (response.isSuccess()) {
                    resultData = response.data as QueryMigrationListResult
                    resultData?.migrateStatus !in listOf("PROCESSING", "INIT")
                } else false

                // On the last attempt a result is posted even if the order is still processing or
                // the request failed, so observers always receive exactly one MigrationResultState
                // per poll.
                if (isSuccess || attempt >= maxRetryCount - 1) {
                    resultEvent.postValue(
                        MigrationResultState(
                            if (isSuccess) MigrationResultType.SUCCESS else MigrationResultType.UNSUCCESS,
                            response.errorMsg,
                            resultData
                        )
                    )
                    LogUtil.logVerbose(
                        "MigrationLivenessActivity",
                        "Operation end, exiting loop."
                    )
                    return@launch
                }

                LogUtil.logVerbose(
                    "MigrationLivenessActivity",
                    "poll processing, retrying..."
                )
                // Runs only between attempts; the return above ends the loop before any wait after
                // the final post.
                delay(pollInterval)
            }

        }
    }


    fun queryApplyMigration(facePhoto: String, safeVerifySession: String?) {

        LogUtil.logDebug("MigrationLivenessActivity", "queryApplyMigration(facePhoto)")
        launchWithoutLoadingAndCollect({
            // The flag is raised at the start of the request but is not reset anywhere in this
            // class.
            livenessLoadingEvent.postValue(true)
            // An empty entry type is replaced with "LOGIN" in the global state, not just in this
            // request.
            if (!GlobalDataUtils.entryType.isNotEmptyValue()) {
                GlobalDataUtils.entryType = "LOGIN"
            }
            repository.queryApplyMigration(
                ApplyMigrationRequest(
                    facePhoto, GlobalDataUtils.entryType, safeVerifySession
                )
            )
        }) {
            // Configures the callbacks on the builder that launchWithoutLoadingAndCollect passes
            // in as this.
            configureApplyMigration(this)
        }
    }

    /**
     * Success carries empty code and message with the result, both failure kinds carry the code
     * and message with null data, and onError posts all-empty values, so observers can tell
     * success apart by a non-null result.
     */
    private fun configureApplyMigration(it: ResultBuilder<ApplyMigrationResult>) {
        it.onSuccess {
            applyMigrationEvent.postValue(ApplyMigrationState("", "", it))

            AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_KYC_VERIFIED)
        }
        it.onCommonFailed { errorCode, errorMsg, result ->
            applyMigrationEvent.postValue(
                ApplyMigrationState(
                    errorCode,
                    errorMsg,
                    null
                )
            )
        }
        it.onFailed { errorCode, errorMsg, result ->
            applyMigrationEvent.postValue(
                ApplyMigrationState(
                    errorCode,
                    errorMsg,
                    null
                )
            )
        }
        it.onError {
            applyMigrationEvent.postValue(ApplyMigrationState("", "", null))
        }
    }


    fun updateLivenessLoading(state: Boolean) {
        viewModelScope.launch {
            // The 300 ms wait runs in viewModelScope, so the post is dropped if the ViewModel is
            // cleared first.
            delay(300)
            livenessLoadingEvent.postValue(state)
        }
    }
}

/*
 * Runs a migration-status query for an order and reports it through two one-shot LiveData streams,
 * a loading flag and a result state. queryMigrationList works on the IO dispatcher. It raises the
 * loading flag, calls the repository and lowers the flag before it judges the response. It posts
 * SUCCESS only when the call succeeded and the returned status is neither PROCESSING nor INIT;
 * every other outcome posts UNSUCCESS.
 */
package com.syvonix.kyc.etb.migration.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.kyc.etb.bean.request.QueryMigrationListRequest
import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult
import com.syvonix.kyc.etb.migration.state.MigrationResultState
import com.syvonix.kyc.etb.migration.state.MigrationResultType
import com.syvonix.kyc.etb.repository.MigrationRepository
import com.syvonix.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MigrationResultViewModel(application: Application) : BaseViewModel(application) {

    private val repository: MigrationRepository by lazy {
        createRepository()
    }
    private fun createRepository(): MigrationRepository {
        return MigrationRepository()
    }

    private val loadingEvent3 = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingEvent3
    private val resultEvent = SingleLiveEvent<MigrationResultState>()
    val result: LiveData<MigrationResultState> = resultEvent

    fun queryMigrationList(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updateLoading(true)
            delay(300)
            val request = QueryMigrationListRequest(orderId)
            val response = repository.queryMigrationList(request)
            updateLoading(false)
            var queryResult: QueryMigrationListResult? = null
            var isSuccess = false
            if (response.isSuccess()) {
                queryResult = response.data as QueryMigrationListResult
                // A successful call that returns PROCESSING or INIT still ends as UNSUCCESS; any
                // other status value counts as success.
                isSuccess = !listOf("PROCESSING", "INIT").contains(queryResult.migrateStatus)
            }
            val type: MigrationResultType = if (isSuccess) MigrationResultType.SUCCESS else MigrationResultType.UNSUCCESS
            // The error message is passed on whatever the outcome, and queryResult stays null when
            // the call failed, so observers must handle a null result with UNSUCCESS.
            resultEvent.postValue(MigrationResultState(type, response.errorMsg, queryResult))
            LogUtil.logVerbose("MigrationLivenessActivity", "Operation end, exiting loop.")

        }
    }
    /**
     * postValue is used inside a coroutine, so callers on the IO dispatcher can update the flag.
     */
    fun updateLoading(loading: Boolean) {
        viewModelScope.launch {
            loadingEvent3.postValue(loading)
        }
    }
}

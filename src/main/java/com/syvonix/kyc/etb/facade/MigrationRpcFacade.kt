/*
 * Declares two signed remote calls for migration, one querying the migration result and one
 * applying for migration, with the RPC framework providing the implementation behind the
 * interface.
 */
package com.syvonix.kyc.etb.facade

import com.syvonix.kyc.etb.bean.request.ApplyMigrationRequest
import com.syvonix.kyc.etb.bean.request.QueryMigrationListRequest
import com.syvonix.kyc.etb.bean.result.ApplyMigrationResult
import com.syvonix.kyc.etb.bean.result.QueryMigrationListResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface MigrationRpcFacade {

    /**
     * The request must be non-null for both calls in this interface.
     */
    @OperationType("ap.mobile.user.queryMigrationResult")
    @SignCheck
    fun queryMigrationResult(request: QueryMigrationListRequest): QueryMigrationListResult

    @OperationType("ap.mobile.user.applyMigration")
    @SignCheck
    fun applyMigration(request: ApplyMigrationRequest): ApplyMigrationResult
}

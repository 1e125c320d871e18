/*
 * Declares the remote operations the send-money screens call: looking up frequent contacts,
 * listing users, checking a transfer participant and fetching recent transfers. Each method takes
 * a request bean and returns a result bean, and its @OperationType annotation binds it to a named
 * remote operation string.
 */
package com.syvonix.send_money.facade

import com.syvonix.send_money.bean.request.QueryFrequentContactsRequest
import com.syvonix.send_money.bean.request.QueryUserListRequest
import com.syvonix.send_money.bean.request.RecentTransferRequest
import com.syvonix.send_money.bean.request.TransferParticipantRequest
import com.syvonix.send_money.bean.result.CheckResult
import com.syvonix.send_money.bean.result.GetUserListResult
import com.syvonix.send_money.bean.result.QueryFrequentContactsResult
import com.syvonix.send_money.bean.result.RecentTransferResult
import com.alipay.mobile.framework.service.annotation.OperationType

interface SendFacade {

    @OperationType("ap.mobile.user.queryFrequentContacts")
    fun queryFrequentContacts(request: QueryFrequentContactsRequest): QueryFrequentContactsResult

    @OperationType("ap.mobile.user.queryUserList")
    fun queryUserList(request: QueryUserListRequest): GetUserListResult

    @OperationType("ap.mobile.transfer.check")
    fun checkTransfer(request: TransferParticipantRequest): CheckResult

    /**
     * Unlike the other three operations, this one accepts a null request.
     */
    @OperationType("ap.mobile.transfer.queryRecentTransfers")
    fun queryRecentTransfers(request: RecentTransferRequest?): RecentTransferResult
}

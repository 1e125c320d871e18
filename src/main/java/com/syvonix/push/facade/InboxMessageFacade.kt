package com.syvonix.push.facade

import com.syvonix.push.bean.request.LetterQueryRpcRequest
import com.syvonix.push.bean.result.LetterQueryRpcResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface InboxMessageFacade {

    /**
     * Signed RPC; the operation type string must match the server's operation name.
     */
    @SignCheck
    @OperationType("ap.mobile.user.inboxMessage.queryList")
    fun queryList(
        request: LetterQueryRpcRequest
    ): LetterQueryRpcResult
}

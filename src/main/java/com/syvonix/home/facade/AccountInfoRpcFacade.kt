/*
 * Declares the account-side remote calls. Each method is bound by @OperationType to a named server
 * operation and marked @SignCheck, and it takes one request bean and returns one typed result.
 * queryBalance and setProfileFlag use the same operation names as HomeRpcFacade.queryBalance and
 * HomeRpcFacade.setProfile.
 */
package com.syvonix.home.facade

import com.syvonix.home.bean.request.QueryAccountInfoRequest
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.request.QueryCardEntranceRequest
import com.syvonix.home.bean.request.SetSelectAccountRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.QueryAccountInfoResult
import com.syvonix.home.bean.result.QueryCardEntranceResult
import com.syvonix.home.bean.result.SetSelectAccountResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface AccountInfoRpcFacade {

    @OperationType("ap.mobile.user.setProfileFlag")
    @SignCheck
    fun setProfileFlag(request: SetSelectAccountRequest): SetSelectAccountResult

    @OperationType("ap.mobile.card.queryCardEntranceStatus")
    @SignCheck
    fun queryCardEntranceStatus(request: QueryCardEntranceRequest): QueryCardEntranceResult



    @OperationType("ap.mobile.card.queryBalance")
    @SignCheck
    fun queryBalance(request: QueryBalanceRequest): CardBalanceResponse

    /**
     * Operation queryAccountList returns QueryAccountInfoResult, while HomeRpcFacade's
     * queryCardAccountList returns CardListResponse.
     */
    @OperationType("ap.mobile.card.queryAccountList")
    @SignCheck
    fun queryAccountList(request: QueryAccountInfoRequest): QueryAccountInfoResult

}

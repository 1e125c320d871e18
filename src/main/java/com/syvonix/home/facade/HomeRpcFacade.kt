/*
 * Declares the home page's remote calls for user info, card balances and lists, transactions, a
 * verify-order lookup and merchant info. Every method is bound by @OperationType to a named server
 * operation and marked @SignCheck, and it maps one request bean to one response bean. Two of them
 * share operation names with AccountInfoRpcFacade, so the same server operation can be reached
 * through either interface with its own typed beans.
 */
package com.syvonix.home.facade

import com.syvonix.home.bean.request.GetTransactionListRequest
import com.syvonix.home.bean.request.QueryBalanceRequest
import com.syvonix.home.bean.request.QueryCardListRequest
import com.syvonix.home.bean.request.QueryMerchantInfoRequest
import com.syvonix.home.bean.request.QueryNoFaceAccountRequest
import com.syvonix.home.bean.request.QueryTotalBalanceRequest
import com.syvonix.home.bean.request.QueryUserInfoRequest
import com.syvonix.home.bean.request.SetProfileRpcRequest
import com.syvonix.home.bean.result.CardBalanceResponse
import com.syvonix.home.bean.result.CardListResponse
import com.syvonix.home.bean.result.GetTransactionListResult
import com.syvonix.home.bean.result.QueryMerchantInfoResponse
import com.syvonix.home.bean.result.QueryNoFaceAccountResponse
import com.syvonix.home.bean.result.QueryUserInfoResponse
import com.syvonix.home.bean.result.SetProfileRpcResult
import com.syvonix.home.bean.result.TotalBalanceResponse
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface HomeRpcFacade {

    /*******************************    UserInfo                 *********************************/
    @OperationType("ap.mobile.user.queryUserInfo")
    @SignCheck
    fun queryUserInfo(request: QueryUserInfoRequest): QueryUserInfoResponse

    /**
     * Returns a TotalBalanceResponse, while queryBalance below returns a CardBalanceResponse for
     * the request it is given.
     */
    @OperationType("ap.mobile.user.queryTotalBalance")
    @SignCheck
    fun queryTotalBalance(request: QueryTotalBalanceRequest): TotalBalanceResponse

    /**
     * This is the same operation name as AccountInfoRpcFacade.setProfileFlag, wrapped here in
     * SetProfileRpcRequest and SetProfileRpcResult.
     */
    @OperationType("ap.mobile.user.setProfileFlag")
    @SignCheck
    fun setProfile(request: SetProfileRpcRequest): SetProfileRpcResult


    /*******************************    Card                 *********************************/
    @OperationType("ap.mobile.card.queryBalance")
    @SignCheck
    fun queryBalance(request: QueryBalanceRequest): CardBalanceResponse

    /**
     * The operation is queryCardAccountList, which is distinct from queryAccountList in
     * AccountInfoRpcFacade.
     */
    @OperationType("ap.mobile.card.queryCardAccountList")
    @SignCheck
    fun queryCardAccountList(request: QueryCardListRequest): CardListResponse

    /*******************************    Transaction                 *********************************/
    @OperationType("ap.mobile.user.transaction.queryList")
    @SignCheck
    fun queryTransactionList(request: GetTransactionListRequest): GetTransactionListResult

    /**
     * Sits under the transaction banner but uses a user-scoped operation name.
     */
    @OperationType("ap.mobile.user.queryNoFaceAccountVerifyOrder")
    @SignCheck
    fun queryNoFaceAccountVerifyOrder(request: QueryNoFaceAccountRequest): QueryNoFaceAccountResponse

    /**
     * This is the only method here that uses a merchant-scoped operation name.
     */
    @OperationType("ap.mobile.merchant.queryMerchantInfo")
    @SignCheck
    fun queryMerchantInfo(request: QueryMerchantInfoRequest): QueryMerchantInfoResponse

}

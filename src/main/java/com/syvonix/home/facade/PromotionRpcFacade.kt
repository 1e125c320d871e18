/*
 * Declares the two promotion-space remote calls, one for the pop-up layer and one for the banner
 * space. Both take QueryPromotionSpaceRequest, return QueryPromotionSpaceResult and differ only in
 * operation name.
 */
package com.syvonix.home.facade

import com.syvonix.home.bean.request.promotion.QueryPromotionSpaceRequest
import com.syvonix.home.bean.result.promotion.QueryPromotionSpaceResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface PromotionRpcFacade {

    /** 查询浮层弹出的接口*/
    @OperationType("ap.mobile.promotion.queryPopUpSpace")
    @SignCheck
    fun queryPopUpSpace(request: QueryPromotionSpaceRequest): QueryPromotionSpaceResult


    /** 查询banner空间的接口 */
    @OperationType("ap.mobile.promotion.queryBannerSpace")
    @SignCheck
    fun queryBannerSpace(request: QueryPromotionSpaceRequest): QueryPromotionSpaceResult
}

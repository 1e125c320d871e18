/*
 * Collects the popup space codes that apply to the current user and asks the promotion repository
 * for those spaces in one suspend call. It then passes the returned space list to the caller. The
 * first-login code is added only when the user's flag is true. The lucky-draw code is added only
 * when the lucky-draw manager allows a popup.
 */
package com.syvonix.home.promotion.marketing

import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.bean.request.promotion.QueryPromotionSpaceRequest
import com.syvonix.home.bean.result.promotion.QueryPromotionSpaceResult
import com.syvonix.home.promotion.luckydraw.LuckyDrawPopManager
import com.syvonix.home.repository.PromotionRepository
import com.syvonix.lib.user.UserInfoHelper

class CommMarketingPopupManager {

    /**
     * Lazy, so the repository is created on the first call to checkCommonPopup.
     */
    private val promotionRepository by lazy { createPromotionRepository() }

    private fun createPromotionRepository() : PromotionRepository{
        return PromotionRepository()
    }

    suspend fun checkCommonPopup(callback:((List<SpaceInfoDTO>?)->Unit)?){
        // If neither condition holds, the request still goes out with an empty code list.
        val needSpaceCodes = arrayListOf<String>()

        UserInfoHelper.getCurrentUserBean()?.let {user->
            user.needQueryFirstLoginPopUp?.let {needQueryFirstLoginPopUp->
                if (needQueryFirstLoginPopUp)
                    needSpaceCodes.add(firstLoginPopupCode)
            }
        }

        if(LuckyDrawPopManager.canShowPopup()){
            needSpaceCodes.add(luckyDrawPopupCode)
        }

        val request = QueryPromotionSpaceRequest().apply {
            this.spaceCodes = needSpaceCodes
        }
        val response = promotionRepository.queryPopUpSpace(request)
        // A failed response yields null, so the callback receives null rather than an empty list.
        val result = if (response.isSuccess()) response.data as QueryPromotionSpaceResult else null
        callback?.invoke(result?.spaceInfoDTOs)
    }

    companion object{
        val luckyDrawPopupCode = "LUCKY_DRAW_POPUP"
        val firstLoginPopupCode = "FIRST_LOGIN_POPUP"
    }
}

/*
 * Request on BaseRpcNetworkRequest with "HOME_PAGE" as the default sourceFrom and a null scene; a
 * caller can assign SCENE_CUSTOMER_CARD_ISSUANCE to scene to ask for that list.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class QueryCardListRequest extends BaseRpcNetworkRequest {

    /**
     * 查询卡发行卡列表
     */
    public static String SCENE_CUSTOMER_CARD_ISSUANCE = "ISSUANCE_FOR_ALL";

    public String walletType;
    public String sourceFrom = "HOME_PAGE";
    public String scene = null;
}

/*
 * Result on BaseRpcNetworkResult whose JSONField names tie each field to a fastjson key equal to
 * its Java name. Cards come grouped in cardAccountList, a map from string keys to lists of
 * AssetCardDTO, next to a separate string list, a bind count and several flags, and the CARD_TYPE
 * constants hold state strings.
 */
package com.syvonix.home.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class CardListResponse extends BaseRpcNetworkResult {

    /**
     * Primitive fields such as this read 0 or false when the key is absent, so absence looks the
     * same as an explicit 0 or false.
     */
    @JSONField(name = "maxBindCardCount")
    public int maxBindCardCount;

    @JSONField(name = "sortedAccountList")
    public List<String> sortedAccountList;

    /**
     * The Map type itself promises no iteration order, so code that depends on order cannot rely
     * on iterating this map.
     */
    @JSONField(name = "cardAccountList")
    public Map<String, List<AssetCardDTO>> cardAccountList;

    @JSONField(name = "totalBalanceAvailable")
    public boolean totalBalanceAvailable;

    @JSONField(name = "hasMore")
    public boolean hasMore;

    @JSONField(name="enableBiometric")
    public boolean enableBiometric;

    @JSONField(name = "limitedFlag")
    public boolean limitedFlag;

    // Opened card state
    public static final String CARD_TYPE_OPEN = "OPEN";
    public static final String CARD_TYPE_NOT_REACH_SPECIFIED_AGE = "NOT_REACH_SPECIFIED_AGE";
    // Close card state
    public static final String CARD_TYPE_CLOSE = "CLOSE";
    // The application is in progress
    public static final String CARD_TYPE_PROCESS = "PROCESS";


    @JSONField(name = "cardControlEntranceStatus")
    public String cardControlEntranceStatus;

    /**
     * One card entry; unlike the outer flags, defaultCard is a boxed Boolean, so it stays null
     * rather than false when its key is absent.
     */
    public static class AssetCardDTO {
        @JSONField(name = "cardScheme")
        public String cardScheme;

        @JSONField(name = "accountNumber")
        public String accountNumber;

        @JSONField(name = "cardDesign")
        public String cardDesign;

        @JSONField(name = "maskedCardNo")
        public String maskedCardNo;

        @JSONField(name = "defaultCard")
        public Boolean defaultCard;

        @JSONField(name = "bindingId")
        public String bindingId;

        @JSONField(name = "decAccountNumber")
        public String decAccountNumber;

        @JSONField(name = "encAccountNumber")
        public String encAccountNumber;

    }
}

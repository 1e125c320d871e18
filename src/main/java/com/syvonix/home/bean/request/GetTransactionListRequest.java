/*
 * Request data on BaseRpcNetworkRequest with paging, sort and filter fields; the Integer paging
 * values stay null until set, and two of the filters take lists.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.List;

public class GetTransactionListRequest extends BaseRpcNetworkRequest {
    public Integer pageNum;
    public Integer pageSize;
    public String orderBy;
    public List<String> bizType;
    public String walletType;
    public List<String> paymentMethod;
    public String pageType;
}

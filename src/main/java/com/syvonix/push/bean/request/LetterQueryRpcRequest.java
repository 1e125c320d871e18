/*
 * Holds public query parameters for a letter RPC, built on BaseRpcNetworkRequest. The four lists,
 * targetType, pageNum and id start null, pageSize starts at 0, and onlyNewMessageCount starts
 * true.
 */
package com.syvonix.push.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.List;

public class LetterQueryRpcRequest extends BaseRpcNetworkRequest {
    public List<String> msgCategory;
    public List<String> msgTypeList;
    public List<String> positionList;
    public List<String> statusList;
    public String targetType;
    public Integer pageNum = null;
    public int pageSize = 0;
    public String id = null;
    public boolean onlyNewMessageCount = true;
}

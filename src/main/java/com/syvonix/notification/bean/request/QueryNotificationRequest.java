/*
 * Filters and paging for the inbox list query; pageNum starts at 1 and onlyNewMessageCount at
 * false, while the list filters start null.
 */
package com.syvonix.notification.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class QueryNotificationRequest extends BaseRpcNetworkRequest {

    public int pageSize;                //分页大小
    public int pageNum = 1;                //页码
    public List<String> statusList;     //状态列表
    public List<String> positionList;   //显示位置列表
    public List<String> msgCategory;    //类别列表
    public List<String> msgTypeList;    //消息类型列表
    public boolean onlyNewMessageCount = false;  //只查询新消息条数，查消息列表是false
    public String targetType;
    public String id;                   //消息ID

    /**
     * Builds a new list of "I" and "S" on each call; "S" is the status that
     * NotificationItemResponse.hasBeenViewed treats as viewed.
     */
    public List<String> fetchAllStatusList() {
        List<String> statusList = new ArrayList<>();
        statusList.add("I");
        statusList.add("S");
        return statusList;
    }
}

/*
 * RPC request for agents that combines a scene, a name search, a bounding box, paging and a
 * current position.
 */
package com.syvonix.lib.jsapi.map.bean;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class QiAgentQueryRequest extends BaseRpcNetworkRequest {

    /**
     * Candidate values for scene: moving the map, searching by name, or plain listing.
     */
    public static final String AGENT_MAP_MOVE = "AGENT_MAP_MOVE";
    public static final String AGENT_SEARCH = "AGENT_SEARCH";
    public static final String AGENT_LIST = "AGENT_LIST";

    //请求场景
    public String scene;

    public String agentName; /* 代理名称 */

    /**
     * The boxed Double and Integer fields can stay null when unused, while the int paging fields
     * below default to 0.
     */
    public Double maxLongitude; /* 查询区域的最大经度 */
    public Double maxLatitude; /* 查询区域的最大纬度 */
    public Double minLongitude; /* 查询区域的最小经度 */
    public Double minLatitude; /* 查询区域的最小纬度 */

    public int pageNum; /* 分页码数 */
    public int pageSize; /* 每页的记录数 */

    public Double longitude;
    public Double latitude;

    public Integer distanceToCurrentLocation;
}

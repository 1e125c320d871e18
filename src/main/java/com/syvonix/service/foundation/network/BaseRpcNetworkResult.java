package com.syvonix.service.foundation.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the common fields of an RPC response, which NetworkException copies. resultCode starts as
 * an empty string and both maps start empty rather than null, so those fields stay usable unless
 * something overwrites them.
 */
public class BaseRpcNetworkResult implements Serializable {

    /**
     * 结果码
     */
    public String resultCode = "";

    /**
     * 结果信息
     */
    public String resultMessage;

    /**
     * 用于显示的错误信息
     */
    public String displayMessage;

    /**
     * 结果扩展信息
     */
    public Map<String, String> extendInfo = new HashMap<>();

    /**
     * 交互标识
     */
    public String interaction;

    /**
     * 三方机构原错误信息
     */
    public String thirdPartyError;

    /**
     * 链路追踪Id
     */
    public String traceId;

    /**
     * 端展示信息
     */
    public Map<String, String> errorActions = new HashMap<>();
}

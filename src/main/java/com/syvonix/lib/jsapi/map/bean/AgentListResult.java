/*
 * RPC result that carries one agent's details in AgentDTO together with a list of agents in short
 * form. Plain getters and setters expose both fields. The setters store the given references as
 * they are.
 */
package com.syvonix.lib.jsapi.map.bean;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

public class AgentListResult extends BaseRpcNetworkResult {

    private AgentDTO agentDTO;
    /**
     * Holds the caller's list reference, not a copy; it is null until set.
     */
    private List<AgentSimpleInfo> agentSimpleInfoDTOList;

    public AgentDTO getAgentDTO() {
        return agentDTO;
    }

    public List<AgentSimpleInfo> getAgentSimpleInfoDTOList() {
        return agentSimpleInfoDTOList;
    }

    public void setAgentDTO(AgentDTO agentDTO) {
        this.agentDTO = agentDTO;
    }

    public void setAgentSimpleInfoDTOList(List<AgentSimpleInfo> agentSimpleInfoDTOList) {
        this.agentSimpleInfoDTOList = agentSimpleInfoDTOList;
    }
}

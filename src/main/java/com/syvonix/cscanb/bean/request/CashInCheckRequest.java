/*
 * RPC request for a cash-in check that carries only the payee's identity.
 */
package com.syvonix.cscanb.bean.request;

import com.syvonix.cscanb.bean.TransferParticipant;
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class CashInCheckRequest extends BaseRpcNetworkRequest {
    public TransferParticipant payeeInfo;
}

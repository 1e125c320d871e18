/*
 * RPC request naming a transfer payee; transferByCode defaults to false when omitted.
 */
package com.syvonix.cscanb.bean.request

import com.syvonix.cscanb.bean.TransferParticipant
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class TransferParticipantRequest(
        val payeeInfo: TransferParticipant,
        val transferByCode:Boolean = false
    ) :BaseRpcNetworkRequest()

/*
 * Wraps payee details for a transfer-participant call; transferByCode is false unless the caller
 * sets it.
 */
package com.syvonix.send_money.bean.request

import com.syvonix.cscanb.bean.TransferParticipant
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class TransferParticipantRequest(
    val payeeInfo: TransferParticipant,
    val transferByCode: Boolean = false,
) : BaseRpcNetworkRequest()

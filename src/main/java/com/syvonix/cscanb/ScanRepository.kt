/*
 * Exposes the three QRFacade calls as suspend functions. Each one goes through the base class's
 * executeRpc, so callers get an RpcResponse rather than the bare result bean.
 */
package com.syvonix.cscanb

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.cscanb.bean.request.CashInCheckRequest
import com.syvonix.cscanb.bean.request.DecodeQrBarcodeRequest
import com.syvonix.cscanb.bean.request.TransferParticipantRequest
import com.syvonix.cscanb.bean.result.CashInCheckResult
import com.syvonix.cscanb.bean.result.DecodeQrBarcodeResult
import com.syvonix.cscanb.bean.result.SendMoneyCheckResult
import com.syvonix.service.WalletService

class ScanRepository : BaseRepository() {

    /**
     * The RPC proxy is built from WalletService on first use and reused for every later call.
     */
    private val facade: QRFacade by lazy {
        WalletService.getRpcProxy2(QRFacade::class.java)
    }

    suspend fun decodeQrBarcode(request: DecodeQrBarcodeRequest): RpcResponse<DecodeQrBarcodeResult> {
        return executeRpc { facade.decodeQrBarcode(request) }
    }

    /**
     * The transfer pre-check goes to the facade's checkTransfer call.
     */
    suspend fun sendMoneyPreCheck(request: TransferParticipantRequest): RpcResponse<SendMoneyCheckResult> {
        return executeRpc { facade.checkTransfer(request) }
    }

    suspend fun cashInCheck(request: CashInCheckRequest): RpcResponse<CashInCheckResult> {
        return executeRpc { facade.checkCashIn(request) }
    }
}

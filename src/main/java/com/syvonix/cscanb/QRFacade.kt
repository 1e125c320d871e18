/*
 * Declares the gateway RPC calls the scan module makes: decoding a scanned QR or barcode, and
 * pre-checking a transfer or a cash-in. Each call maps one request bean to one result bean and is
 * named on the gateway by its @OperationType string.
 */
package com.syvonix.cscanb

import com.syvonix.cscanb.bean.request.CashInCheckRequest
import com.syvonix.cscanb.bean.request.DecodeQrBarcodeRequest
import com.syvonix.cscanb.bean.request.TransferParticipantRequest
import com.syvonix.cscanb.bean.result.CashInCheckResult
import com.syvonix.cscanb.bean.result.DecodeQrBarcodeResult
import com.syvonix.cscanb.bean.result.SendMoneyCheckResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface QRFacade {

    @OperationType("ap.mobile.payments.decodeQr")
    @SignCheck
    fun decodeQrBarcode(req: DecodeQrBarcodeRequest): DecodeQrBarcodeResult

    @OperationType("ap.mobile.transfer.check")
    fun checkTransfer(req: TransferParticipantRequest): SendMoneyCheckResult

    @OperationType("ap.mobile.agent.cashIn.check")
    fun checkCashIn(req: CashInCheckRequest): CashInCheckResult
}

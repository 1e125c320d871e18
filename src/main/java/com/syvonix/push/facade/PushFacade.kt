package com.syvonix.push.facade

import com.syvonix.push.bean.request.BindAppRequest
import com.syvonix.push.bean.request.ReportDeviceRequest
import com.syvonix.push.bean.request.UnbindAppRequest
import com.syvonix.service.push.model.BindAppResult
import com.syvonix.service.push.model.ReportDeviceResult
import com.syvonix.service.push.model.UnbindAppResult
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

/**
 * Device and app binding RPCs. All three calls are signed, and each operation type string must
 * stay equal to the server's operation name.
 */
interface PushFacade {

    @SignCheck
    @OperationType("alipay.client.yunpushcore.device.report")
    fun reportDevice(request: ReportDeviceRequest): ReportDeviceResult

    @SignCheck
    @OperationType("alipay.client.yunpushcore.unbind")
    fun unbindApp(request: UnbindAppRequest): UnbindAppResult

    @SignCheck
    @OperationType("alipay.client.yunpushcore.bind")
    fun bindApp(request: BindAppRequest): BindAppResult
}

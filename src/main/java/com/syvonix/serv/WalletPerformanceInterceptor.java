/*
 * Tracks one WalletMetric per Quake request. start creates and starts a metric from the URL and
 * action type and stores it in the request extras under "measure_key". Every other callback looks
 * that value up and acts only when it is a WalletMetric, so a request that never went through
 * start is skipped. Payload sizes, response code and content type feed the metric. responseStart
 * discards it, requestComplete stops it and stop finishes it. setResponseCode also forwards the
 * operation type and code to WalletService's performance callback when one is set.
 */
package com.syvonix.serv;

import com.syvonix.monitor.performance.PerformanceUtil;
import com.syvonix.monitor.performance.WalletMetric;
import com.syvonix.service.WalletService;
import com.syvonix.service.facade.interceptor.IRpcPerformanceCallback;
import com.alipay.imobile.network.quake.Request;
import com.alipay.imobile.network.quake.rpc.PerformanceInterceptor;
import com.alipay.imobile.network.quake.transport.http.HttpResponse;

import java.util.Map;

/**
 * Records performance metrics for each RPC request, keyed on the request's "measure_key" extra.
 */
public class WalletPerformanceInterceptor implements PerformanceInterceptor {

    @Override
    public void requestComplete(Request request) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            PerformanceUtil.stopMetric((WalletMetric) request.getExtraKV("measure_key"));
        }
    }

    @Override
    public void responseStart(Request request) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            PerformanceUtil.discardMetric((WalletMetric) request.getExtraKV("measure_key"));
        }
    }

    @Override
    public void setRequestPayloadSize(Request request, long size) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            PerformanceUtil.setMetricValue((WalletMetric) request.getExtraKV("measure_key"), size);
        }
    }

    @Override
    public void setResponseCode(Request request, int responseCode) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            // The raw HTTP code is mapped through PerformanceUtil.convertCode before it is stored
            // as the metric count.
            PerformanceUtil.setMetricCount((WalletMetric) request.getExtraKV("measure_key"),
                    PerformanceUtil.convertCode(responseCode));
        }
        // The callback runs even when the request carries no metric.
        IRpcPerformanceCallback rpcPerformanceCallback = WalletService.getRpcPerformanceCallback();
        if (rpcPerformanceCallback != null){
            Map<String, Object> extras = request.getExtras();
            WalletMetric walletMetric;
            // operateType stays an empty string when the extras are null, empty or hold no metric,
            // and the callback is still invoked with it.
            String operateType = "";
            if (extras != null && !extras.isEmpty() && (walletMetric = (WalletMetric) extras.get("measure_key")) != null){
                operateType = walletMetric.getOperationType();
            }
            rpcPerformanceCallback.onRpcPerformance(operateType, responseCode);
        }
    }

    @Override
    public void setResponseContentType(Request request, HttpResponse httpResponse, String contentType) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            PerformanceUtil.setMetricTag((WalletMetric) request.getExtraKV("measure_key"), contentType);
        }
    }

    @Override
    public void setResponsePayloadSize(Request request, HttpResponse httpResponse, long size) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            PerformanceUtil.setMetricTimestamp((WalletMetric) request.getExtraKV("measure_key"), size);
        }
    }

    @Override
    public void start(Request request) {
        // The metric is stored in the request extras so that later callbacks for the same request
        // can find it under "measure_key".
        WalletMetric walletMetric = PerformanceUtil.createMetric(request.getUrl(), request.getActionType());
        PerformanceUtil.startMetric(walletMetric);
        request.addExtrasKV("measure_key", walletMetric);
    }

    @Override
    public void stop(Request request) {
        if (request.getExtraKV("measure_key") instanceof WalletMetric) {
            PerformanceUtil.finishMetric((WalletMetric) request.getExtraKV("measure_key"));
        }
    }
}

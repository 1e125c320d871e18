// Stand-in for the Quake RPC layer: getRpcProxy(facade) gives a dynamic proxy whose calls go to the gateway.
// Per call: Operation-Type from the method's @OperationType, body = JSON array of the arguments (fastjson), sent
// through Quake (interceptors, headers, cookies); {"resultStatus":1000,"result":...} becomes the method's return
// type (generic types kept), any other resultStatus an RpcException(resultStatus, tips).
package com.alipay.imobile.network.quake.rpc;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.imobile.network.quake.IQuake;
import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Quake;
import com.alipay.imobile.network.quake.Request;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class QuakeRpc {
    private static final QuakeRpc INSTANCE = new QuakeRpc();

    public static QuakeRpc instance() {
        return INSTANCE;
    }

    public static QuakeRpc createInstance(Context context) {
        Quake.init(context);
        return INSTANCE;
    }

    public IQuake getQuake() {
        return Quake.instance();
    }

    /** Extra headers of one call, given its JSON body. */
    public interface HeaderSource {
        Map<String, String> headers(String body);
    }

    public <T> T getRpcProxy(Class<T> facade) {
        return getRpcProxy(facade, null, null);
    }

    /** A proxy whose calls go to url (null: the configured gateway URL) with the headers of headerSource. */
    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> facade, String url, HeaderSource headerSource) {
        return (T) Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return facade.getName() + "$RpcProxy";
                }
            }
            return call(method, args, url, headerSource);
        });
    }

    private Object call(Method method, Object[] args, String url, HeaderSource headerSource) {
        String operationType;
        String body;
        if (method.getDeclaringClass() == SimpleRpcService.class) {
            operationType = (String) args[0];
            body = (String) args[1];
        } else {
            OperationType op = method.getAnnotation(OperationType.class);
            if (op == null) throw new IllegalArgumentException(method + " has no @OperationType");
            operationType = op.value();
            body = JSON.toJSONString(args == null ? new Object[0] : args);
        }
        Request request = new Request(operationType, url != null ? url : getQuake().getConfig().gatewayUrl,
                body.getBytes(StandardCharsets.UTF_8));
        if (headerSource != null) {
            for (Map.Entry<String, String> h : headerSource.headers(body).entrySet()) {
                request.addExternalInfo(h.getKey(), h.getValue());
            }
        }
        NetworkResponse response;
        try {
            response = getQuake().send(request);
        } catch (IOException e) {
            throw error(2, e.toString(), operationType);
        }
        if (response.statusCode != 200) {
            throw error(2, "HTTP " + response.statusCode, operationType);
        }
        JSONObject envelope;
        try {
            envelope = JSON.parseObject(new String(response.data, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw error(10, "unreadable answer: " + e.getMessage(), operationType);
        }
        int status = envelope.getIntValue("resultStatus");
        if (status != 1000) {
            throw error(status, envelope.getString("tips"), operationType);
        }
        Type type = method.getGenericReturnType();
        if (type == void.class || type == Void.class) return null;
        Object result = envelope.get("result");
        if (type == String.class) {
            return result == null || result instanceof String ? result : JSON.toJSONString(result);
        }
        try {
            return result == null ? null : JSON.parseObject(JSON.toJSONString(result), type);
        } catch (RuntimeException e) {
            throw error(10, "result not of " + type + ": " + e.getMessage(), operationType);
        }
    }

    private static RpcException error(int code, String tips, String operationType) {
        RpcException e = new RpcException(code, tips);
        e.setOperationType(operationType);
        return e;
    }
}

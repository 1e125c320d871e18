// Stand-in for the Quake RPC client's transport HttpResponse: status, content type and body of one HTTP answer.
package com.alipay.imobile.network.quake.transport.http;

public class HttpResponse {
    public final int code;
    public final String contentType;
    public final byte[] body;

    public HttpResponse(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }
}

// Stand-in for the Ariver kernel (mini program container): the app (mini program or URL) a page belongs to.
package com.alibaba.ariver.app.api;

public interface App {
    String getAppId();

    <T> T getData(Class<T> cls);
}

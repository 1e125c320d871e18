/*
 * Static, process-wide registries shared by the router: route beans by key, beans grouped by page,
 * service implementations by class, and interceptor classes and instances. Every field is a public
 * mutable map or list, so every caller works on the same instance of each.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.interceptor.IDeepLinkInterceptor;
import com.syvonix.deeplink.template.IDeepLinkService;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.deeplink.util.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Warehouse {

    public static Map<String, Class<? extends IModule>> groupsIndex = new HashMap<>();

    public static Map<String, DeepLinkBean> routes = new HashMap<>();

    /**
     * The outer key is a pageId and the inner key a usecase; NativeStrategy looks here when the
     * router cannot open a native link.
     */
    public static Map<String, Map<String, DeepLinkBean>> modulePageMap = new HashMap<>();


    public static Map<Class, IDeepLinkService> services = new HashMap<>();// 映射服务Service的实现，当有多个Service则只需要添加多个

    /**
     * Keyed by integer priority, and built as a UniqueKeyTreeMap rather than the plain HashMap the
     * other registries use.
     */
    public static Map<Integer, Class<? extends IDeepLinkInterceptor>> interceptorsIndex = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");

    public static List<IDeepLinkInterceptor> interceptors = new ArrayList<>();

}

/*
 * Holds one route entry: its kind (activity, service or method), the annotated program element or
 * the class, an optional method name, and the usecase (module) and page id keys that locate it.
 * Each constructor fills a different subset of these fields, and any field it skips stays null
 * until a setter fills it. The getters and setters read and write the fields directly with no
 * checks.
 */
package com.syvonix.deeplink.annotation;

public class DeepLinkBean {
    /**
     * Kind of target the route entry points at.
     */
    public enum Type {
        ACTIVITY, SERVICE, METHOD;
    }

    // type of route
    private Type type;

    //route-method
    private javax.lang.model.element.Element element;

    //route-class
    private Class<?> clazz;

    //route-method name
    private String method;
    // route map key
    private String module;

    private String pageId;

    /**
     * Class-based entry: element and method stay null.
     */
    public DeepLinkBean(Type type, Class<?> clazz, String module, String pageId) {
        this.type = type;
        this.element = null;
        this.clazz = clazz;
        this.module = module;
        this.pageId = pageId;
    }


    /**
     * Entry that keeps both the program element and the class.
     */
    public DeepLinkBean(Type type, javax.lang.model.element.Element element, Class<?> clazz, String module, String pageId) {
        this.type = type;
        this.element = element;
        this.clazz = clazz;
        this.module = module;
        this.pageId = pageId;
    }

    // name is not stored
    public DeepLinkBean(Type type, String name, Class<?> clazz, String method, String module, String pageId) {
        this.type = type;
        this.element = null;
        this.clazz = clazz;
        // Only this constructor sets the method name; the other three leave it null.
        this.method = method;
        this.module = module;
        this.pageId = pageId;
    }

    /**
     * Takes the keys from the annotation itself: pageId from pageId() and module from usecase();
     * class and method stay null.
     */
    public DeepLinkBean(Type type, javax.lang.model.element.Element element, DeepLink route) {
        this.type = type;
        this.element = element;
        this.clazz = null;
        this.pageId = route.pageId();
        this.module = route.usecase();
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public javax.lang.model.element.Element getElement() {
        return element;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public String getPageId() {
        return pageId;
    }

    public Type getType() {
        return type;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public void setElement(javax.lang.model.element.Element element) {
        this.element = element;
    }

    public void setMethod(String method) {
        this.method = method;
    }


    public void setModule(String module) {
        this.module = module;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: pageId prints as routeAddress and module as
        // routeGroup.
        return "RouteBean{" +
                "type=" + type +
                ", element=" + element +
                ", clazz=" + clazz +
                ", method=" + method +
                ", routeAddress='" + pageId + '\'' +
                ", routeGroup='" + module + '\'' +
                '}';
    }
}

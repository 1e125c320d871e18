/*
 * Holds a map of CacheScope entries. Each entry records an app id, client id, user id and an array
 * of scope strings. The constructor starts with an empty map, and the setter replaces the whole
 * map by reference.
 */
package com.syvonix.lib.jsapi.acl.model;

import java.util.HashMap;

public class CacheScopes {
    public static final String PREFIX = "MPS_scope_";

    /**
     * Package-private. The getter returns this same map, so changes made through it change this
     * object, and setting null makes the getter return null.
     */
    HashMap<String, CacheScope> cacheScopeHashMap;

    public HashMap<String, CacheScope> getCacheScopeHashMap() {
        return cacheScopeHashMap;
    }

    public void setCacheScopeHashMap(HashMap<String, CacheScope> cacheScopeHashMap) {
        this.cacheScopeHashMap = cacheScopeHashMap;
    }

    public CacheScopes() {
        cacheScopeHashMap = new HashMap<>();
    }

    /**
     * Static nested, so entries can be created without an enclosing CacheScopes. getScopes and
     * setScopes hand over the array itself, not a copy.
     */
    public static class CacheScope {
        String appId;
        String clientId;
        String[] scopes;
        String userId;

        public String getAppId() {
            return appId;
        }

        public String getClientId() {
            return clientId;
        }

        public String[] getScopes() {
            return scopes;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setScopes(String[] scopes) {
            this.scopes = scopes;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

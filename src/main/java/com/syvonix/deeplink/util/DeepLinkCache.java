/*
 * Singleton holding one public, mutable path string that doCacheDeepLink passes to
 * WalletRouter.route with a null third argument.
 */
package com.syvonix.deeplink.util;

import android.content.Context;

import com.syvonix.deeplink.WalletRouter;

/**
 * 读取deepLink本地路径
 */
public class DeepLinkCache {
    private static final DeepLinkCache INSTANCE = new DeepLinkCache();

    private DeepLinkCache() {
    }

    public static DeepLinkCache getInstance() {
        return INSTANCE;
    }

    /**
     * 本地路径
     */
    public String path;

    public void clear(){
        this.path = "";
    }

    /**
     * 路由缓存的deepLink路径，成功返回true
     */
    public boolean doCacheDeepLink(Context context){
        // A null or empty path skips routing, and any exception from routing is swallowed and
        // returns false; the path is kept in every case.
        if(this.path != null && !this.path.isEmpty())try{
            WalletRouter.getInstance().route(context,this.path,null);
            return true;
        }catch (Exception e){
        }
        return false;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

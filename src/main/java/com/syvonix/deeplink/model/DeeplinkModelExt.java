/*
 * String key constants that mark a deep link and carry its page id and usecase.
 */
package com.syvonix.deeplink.model;

public class DeeplinkModelExt {
    public static String isDeeplink = "deeplink-ModelExt-isDeeplink";
    public static String pageId = "deeplink-ModelExt-pageId";
    public static String usecase= "deeplink-ModelExt-usecase";
}

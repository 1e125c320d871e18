/*
 * String constants that name OAuth scopes, grouped in an annotation with SOURCE retention, so the
 * annotation is not kept at runtime. The constants remain usable as ScopeTypes.X wherever a scope
 * string is compared or sent. Values are case-sensitive strings, so they must be matched exactly
 * as written.
 */
package com.syvonix.lib.jsapi.acl.oauth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScopeTypes {
    /**
     * These two values are lowercase, unlike the uppercase data scopes below.
     */
    public static final String AUTH_BASE = "auth_base";
    public static final String AUTH_USER = "auth_user";

    public static final String HASH_LOGIN_ID = "HASH_LOGIN_ID"; // Hash LoginID

    public static final String USER_ID = "USER_ID"; // userId
    public static final String USER_LOGIN_ID = "USER_LOGIN_ID"; // LoginID
    public static final String USER_NICKNAME = "USER_NICKNAME"; // 用户昵称
    public static final String USER_NAME = "USER_NAME"; // 用户姓名
    public static final String USER_BIRTHDAY = "USER_BIRTHDAY"; // 用户生日
    public static final String CARD_LIST = "CARD_LIST"; // 用户卡列表
    public static final String USER_GENDER = "USER_GENDER"; //用户性别
    public static final String USER_NATIONALITY = "USER_NATIONALITY"; // 国籍
    public static final String USER_CONTACTINFO = "USER_CONTACTINFO"; // 用户联系信息
    /**
     * The value is written NOTIFICATION_WhatsApp in mixed case, so it differs from the constant's
     * name.
     */
    public static final String NOTIFICATION_WHATS_APP = "NOTIFICATION_WhatsApp";
    public static final String NOTIFICATION_INBOX = "NOTIFICATION_INBOX";
    public static final String NOTIFICATION_PUSH = "NOTIFICATION_PUSH";
    public static final String USER_AVATAR = "USER_AVATAR"; // 用户头像
}

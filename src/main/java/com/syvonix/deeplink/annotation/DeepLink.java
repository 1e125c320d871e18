/*
 * Annotation marking a class or method as a deep-link target page named by usecase and page id,
 * plus intent extra key constants.
 */
package com.syvonix.deeplink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过此注解来描述需要跳转的页面
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface DeepLink {
    String usecase();

    String pageId();

    // Extra keys for the deep-link flag and the incoming uri.
    String IS_DEEP_LINK = "is_deep_link_flag";
    String URI = "deep_link_uri";
    // android系统用来标注referer的字段。
    String REFERRER_URI = "android.intent.extra.REFERRER";
}

/*
 * Marks an interceptor class with an int priority; kept in class files but not at runtime.
 */
package com.syvonix.deeplink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过此注解来描述deeplink拦截器。
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface DeepLinkInterceptor {
    int priority();
}

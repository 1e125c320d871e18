/*
 * Method annotation kept at run time for reflection. successCode holds int codes and is empty by
 * default.
 */
package com.syvonix.monitor.exception.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedReportException {
    int[] successCode() default {};
}

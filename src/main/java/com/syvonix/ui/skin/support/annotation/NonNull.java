package com.syvonix.ui.skin.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a parameter, field or return value that is never null. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}

package com.bribetra.dot.support;

import java.util.Set;

public abstract class HttpRetryPolicy {


    /**
     * Holds exactly the status codes 400 and 401, and no others.
     */
    public static final Set retryStatusCodes = kotlin.collections.SetsKt.setOf(new Integer[]{400, 401});
}

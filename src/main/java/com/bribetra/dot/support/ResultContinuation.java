/*
 * Keeps the resume state for HttpRequester.execute when it suspends. On resumption it stores the
 * delivered value and re-enters execute with null arguments, passing itself so execute can
 * continue from its saved state.
 */
package com.bribetra.dot.support;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final HttpRequester owner;
    public Object result;
    public int state;

    public ResultContinuation(HttpRequester httpRequester, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = httpRequester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, leaving the other bits unchanged, before handing control back
        // to execute.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}

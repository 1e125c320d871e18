/*
 * Keeps the resume state for RequestExecutor.execute when it suspends. On resumption it stores the
 * delivered value and re-enters execute with null arguments, passing itself so execute can
 * continue from its saved state.
 */
package com.bribetra.dot.support;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final RequestExecutor owner;
    public Object result;
    public int state;

    public ProcessContinuation(RequestExecutor requestExecutor, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = requestExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, leaving the other bits as they were, before re-entering
        // execute.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}

/*
 * Saves the progress of ApiClient.fetch across a suspension. When resumed, it stores the delivered
 * value and re-enters fetch with null arguments and itself.
 */
package com.bribetra.dot.support;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiClient owner;
    public Object result;
    public ApiClient step;
    public int state;

    public StepContinuation(ApiClient apiClient, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, leaving the other bits unchanged, before fetch runs again.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}

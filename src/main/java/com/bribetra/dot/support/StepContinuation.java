package com.bribetra.dot.support;

public final class StepContinuation extends p6.d_2 {
    public final ApiClient owner;
    public Object result;
    public ApiClient step;
    public int state;

    public StepContinuation(ApiClient apiClient, o6.f_2 continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}

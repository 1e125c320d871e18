package com.bribetra.dot.support;

public final class ResultContinuation extends p6.d_2 {
    public final HttpRequester owner;
    public Object result;
    public int state;

    public ResultContinuation(HttpRequester httpRequester, p6.d_2 continuation) {
        super(continuation);
        this.owner = httpRequester;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}

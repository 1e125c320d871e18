package com.bribetra.dot.support;

import java.io.IOException;

public final class ProcessContinuation extends p6.d_2 {
    public final RequestExecutor owner;
    public Object result;
    public int state;

    public ProcessContinuation(RequestExecutor requestExecutor, p6.d_2 continuation) {
        super(continuation);
        this.owner = requestExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, this);
    }
}

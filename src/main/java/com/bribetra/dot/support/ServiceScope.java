package com.bribetra.dot.support;

public final class ServiceScope implements kotlinx.coroutines.CoroutineScope {
    public final kotlinx.coroutines.a0_2 job;

    public ServiceScope() {

        // Created once per scope. a0 hands back this same job on every call.
        this.job = kotlinx.coroutines.u2.b(null, 1, null);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext a0() {
        return job;
    }
}

package com.bribetra.dot.support;

public final class ServiceScope implements kotlinx.coroutines.CoroutineScope {
    public final kotlinx.coroutines.CompletableJob job;

    public ServiceScope() {

        // Created once per scope. getCoroutineContext hands back this same job on every call.
        this.job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return job;
    }
}

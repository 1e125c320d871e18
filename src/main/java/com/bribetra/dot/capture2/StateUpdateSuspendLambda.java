/*
 * Replaces the owner's pendingFrameState value with the given DetectionRegion without suspending,
 * and returns Unit. invoke builds a new instance from owner and state and runs it once.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.DetectionRegion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateSuspendLambda extends SuspendLambda implements Function2 {

    public final PreviewFaceAnalyzer owner;
    public final DetectionRegion state;

    public StateUpdateSuspendLambda(PreviewFaceAnalyzer owner, DetectionRegion state, Continuation completion) {
        super(2, completion);

        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();

        ResultKt.throwOnFailure(result);

        // The flow is read from owner each time the body runs, so the update lands on the owner's
        // current flow.
        MutableStateFlow pendingFrameState = this.owner.pendingFrameState;
        DetectionRegion state = this.state;

        Object expectedValue;

        // Loops until compareAndSet succeeds, so the new state is stored whatever the previous
        // value was; it retries only when another writer changed the value between getValue and
        // compareAndSet.
        do {
            expectedValue = pendingFrameState.getValue();
        } while (!pendingFrameState.compareAndSet(expectedValue, state));

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        return new StateUpdateSuspendLambda(this.owner, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new StateUpdateSuspendLambda(this.owner, this.state, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}

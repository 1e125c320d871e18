/*
 * Coroutine body that writes a RegionScore, captured at construction, into a FaceCaptureSession's
 * stateFlow with a compareAndSet loop. The body never suspends and returns Unit once the write
 * succeeds.
 */
package com.bribetra.dot.capture2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateLambda extends SuspendLambda implements Function2 {
    public final FaceCaptureSession session;
    /**
     * create and invoke pass this same value on, so every run of this lambda writes it.
     */
    public final RegionScore newState;

    public StateUpdateLambda(FaceCaptureSession session, RegionScore newState, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.newState = newState;
    }

    @Override public final Continuation create(Object value, Continuation completion) {
        return new StateUpdateLambda(session, newState, completion);
    }

    @Override public final Object invoke(Object value, Object value2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation completion = (Continuation) value2;

        return new StateUpdateLambda(session, newState, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        MutableStateFlow stateFlow = session.stateFlow;
        RegionScore replacement = newState;
        // Retries only when another writer changes the value between getValue and compareAndSet;
        // the read value is used only as the expected value for the swap.
        while (true) {
            RegionScore current = (RegionScore) stateFlow.getValue();
            // MutableStateFlow compares with equals, so writing a value equal to the current one
            // succeeds and collectors see no new emission.
            if (stateFlow.compareAndSet(current, replacement)) break;
        }
        return Unit.INSTANCE;
    }
}

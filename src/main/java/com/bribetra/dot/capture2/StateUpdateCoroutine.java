/*
 * Coroutine that stores a given RegionHolder as the analyzer's current region state. It finishes
 * in one step without suspending. create rebinds the analyzer and the new value to a new
 * continuation, and invoke runs create and then invokeSuspend.
 */
package com.bribetra.dot.capture2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FaceCaptureAnalyzer2 analyzer;
    public final RegionHolder newState;

    public StateUpdateCoroutine(FaceCaptureAnalyzer2 faceCaptureAnalyzer2, RegionHolder regionHolder, Continuation continuation) {
        super(2, continuation);
        this.analyzer = faceCaptureAnalyzer2;
        this.newState = regionHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new StateUpdateCoroutine(this.analyzer, this.newState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StateUpdateCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutableStateFlow state = this.analyzer.mutableState;
        RegionHolder update = this.newState;
        Object value;
        do {
            // The previous value serves only as the compareAndSet expectation; the update does not
            // depend on it.
            value = state.getValue();
            RegionHolder regionHolder = (RegionHolder) value;
        } while (!state.compareAndSet(value, update));
        return Unit.INSTANCE;
    }
}

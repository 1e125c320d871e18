/*
 * Coroutine body that replaces the value of a FaceCaptureSession's resultFlow with a new
 * AutoCaptureState2. The new state holds only DetectionFlag.INITIAL and the number 23. The body
 * never suspends and returns Unit once the write succeeds.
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

public final class ResetStateLambda extends SuspendLambda implements Function2 {
    public final FaceCaptureSession session;

    public ResetStateLambda(FaceCaptureSession session, Continuation completion) {
        super(2, completion);
        this.session = session;
    }

    @Override public final Continuation create(Object value, Continuation completion) {
        return new ResetStateLambda(session, completion);
    }

    @Override public final Object invoke(Object value, Object value2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation completion = (Continuation) value2;

        return new ResetStateLambda(session, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        MutableStateFlow resultFlow = session.resultFlow;
        // Retries until compareAndSet succeeds, which fails only if another writer changed the
        // value between the read and the write.
        while (true) {
            // The cast assumes the flow holds an AutoCaptureState2; any other type throws
            // ClassCastException. The value is used only as the expected value for the swap.
            AutoCaptureState2 current = (AutoCaptureState2) resultFlow.getValue();
            // A new state and set are built on each attempt, so a retry allocates again.
            if (resultFlow.compareAndSet(current, new AutoCaptureState2(
                    kotlin.collections.SetsKt.setOf(DetectionFlag.INITIAL),
                    23
            ))) break;
        }
        return Unit.INSTANCE;
    }
}

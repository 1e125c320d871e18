/*
 * Resets the analyzer's resultState to a fresh CaptureState whose only detection state is INITIAL,
 * retrying compareAndSet until the write succeeds. It runs once per instance and never suspends.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.CaptureState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateResetter extends SuspendLambda implements Function2 {

    public final PreviewFaceAnalyzer $session;

    public StateResetter(PreviewFaceAnalyzer previewFaceAnalyzer, Continuation completion) {
        super(2, completion);
        this.$session = previewFaceAnalyzer;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StateResetter(this.$session, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new StateResetter(this.$session, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MutableStateFlow resultState = this.$session.resultState;
        Object current;
        do {
            // The new value does not depend on current, which is read only as the expected value
            // for compareAndSet. Mask 15 is binary 1111, so the first four constructor parameters
            // take their defaults and the nulls and false passed for them are ignored.
            current = resultState.getValue();
        } while (!resultState.compareAndSet(current,
                new CaptureState<>(null, null, false, null, SetsKt.setOf(CaptureState.DetectionStateFactory.INITIAL), 15,
                        null)));
        return Unit.INSTANCE;
    }
}

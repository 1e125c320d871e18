/*
 * Coroutine that marks the preview analyzer's capture state as cleared, replacing its detection
 * set with CLEAR and keeping the other fields. It finishes in one step without suspending. create
 * rebinds the analyzer to a new continuation, and invoke runs create and then invokeSuspend.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.CaptureState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateClearCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PreviewFaceAnalyzer analyzer;

    public StateClearCoroutine(PreviewFaceAnalyzer previewFaceAnalyzer, Continuation continuation) {
        super(2, continuation);
        this.analyzer = previewFaceAnalyzer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new StateClearCoroutine(this.analyzer, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((StateClearCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed resume result before the state is touched.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow state = this.analyzer.resultState;
        Object value;
        // Retries until the compare-and-set succeeds.
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, CaptureState.copy((CaptureState) value, null, null, false, null, kotlin.collections.SetsKt.setOf(CaptureState.DetectionStateFactory.CLEAR), 15, null)));
        return Unit.INSTANCE;
    }
}

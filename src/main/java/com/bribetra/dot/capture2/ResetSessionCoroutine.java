/*
 * Coroutine that replaces the capture analyzer's selection state with a fresh snapshot holding
 * only the RESET action. It runs in one step without suspending. create binds the analyzer to a
 * new continuation, and invoke runs create and then invokeSuspend.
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

public final class ResetSessionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FaceCaptureAnalyzer2 analyzer;

    public ResetSessionCoroutine(FaceCaptureAnalyzer2 faceCaptureAnalyzer2, Continuation continuation) {
        super(2, continuation);
        this.analyzer = faceCaptureAnalyzer2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ResetSessionCoroutine(this.analyzer, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ResetSessionCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutableStateFlow selection = this.analyzer.mutableSelection;
        Object value;
        // The current value serves only as the compareAndSet expectation; the new snapshot does
        // not depend on it.
        do {
            value = selection.getValue();
            CaptureSnapshot2 captureSnapshot = (CaptureSnapshot2) value;
        } while (!selection.compareAndSet(value, new CaptureSnapshot2(kotlin.collections.SetsKt.setOf(SelectionAction.RESET), 3)));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine that waits two seconds and then publishes an updated capture state on the preview
 * analyzer. It is a two-step state machine kept in label: step 0 starts the delay and step 1 is
 * the resume after it, and both paths then meet at the state write. The new state is a copy of the
 * value currently in resultFlow with one field changed, and it is written to resultState.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.CaptureState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PipelineStarter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Holds 0 before the first run and 1 once the delay has started; any other value on resume is
     * an error.
     */
    public int label;
    public final PreviewFaceAnalyzer analyzer;

    public PipelineStarter(PreviewFaceAnalyzer previewFaceAnalyzer, Continuation continuation) {
        super(2, continuation);
        this.analyzer = previewFaceAnalyzer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new PipelineStarter(this.analyzer, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PipelineStarter) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = this.label;
        if (i == 0) {
            // Checks the initial resume result before the delay starts.
            ResultKt.throwOnFailure(obj);
            // Set before delay is called, so a resume after suspension takes the label 1 branch.
            this.label = 1;
            // If delay suspends, the marker is returned and the runtime later calls invokeSuspend
            // again; if delay completes at once, control falls straight through to the state
            // write.
            if (DelayKt.delay(2000L, this) == suspended) {
                return suspended;
            }
        } else {
            // A label other than 0 or 1 means an illegal resume, reported with a message built at
            // run time.
            if (i != 1) {
                String message = StringsKt.decodeToString(new byte[]{(byte) (Integer.parseInt("101") - 2), (byte) (Integer.parseInt("101") - 4), (byte) (Integer.parseInt("101") + 7), (byte) (Integer.parseInt("101") + 7), (byte) (Integer.parseInt("101") - 69), (byte) (Integer.parseInt("101") + 15), (byte) (Integer.parseInt("101") + 10), (byte) (Integer.parseInt("101") - 69), (byte) (Integer.parseInt("101") - 62), (byte) (Integer.parseInt("101") + 13), (byte) (Integer.parseInt("101") + 0), (byte) (Integer.parseInt("101") + 14), (byte) (Integer.parseInt("101") + 16), (byte) (Integer.parseInt("101") + 8), (byte) (Integer.parseInt("101") + 0), (byte) (Integer.parseInt("101") - 62), (byte) (Integer.parseInt("101") - 69), (byte) (Integer.parseInt("101") - 3), (byte) (Integer.parseInt("101") + 0), (byte) (Integer.parseInt("101") + 1), (byte) (Integer.parseInt("101") + 10), (byte) (Integer.parseInt("101") + 13), (byte) (Integer.parseInt("101") + 0), (byte) (Integer.parseInt("101") - 69), (byte) (Integer.parseInt("101") - 62), (byte) (Integer.parseInt("101") + 4), (byte) (Integer.parseInt("101") + 9), (byte) (Integer.parseInt("101") + 17), (byte) (Integer.parseInt("101") + 10), (byte) (Integer.parseInt("101") + 6), (byte) (Integer.parseInt("101") + 0), (byte) (Integer.parseInt("101") - 62), (byte) (Integer.parseInt("101") - 69), (byte) (Integer.parseInt("101") + 18), (byte) (Integer.parseInt("101") + 4), (byte) (Integer.parseInt("101") + 15), (byte) (Integer.parseInt("101") + 3), (byte) (Integer.parseInt("101") - 69), (byte) (Integer.parseInt("101") - 2), (byte) (Integer.parseInt("101") + 10), (byte) (Integer.parseInt("101") + 13), (byte) (Integer.parseInt("101") + 10), (byte) (Integer.parseInt("101") + 16), (byte) (Integer.parseInt("101") + 15), (byte) (Integer.parseInt("101") + 4), (byte) (Integer.parseInt("101") + 9), (byte) (Integer.parseInt("101") + 0)});
                throw new IllegalStateException(message);
            }
            // Rethrows a failure delivered with the resume, such as a cancellation during the
            // delay.
            ResultKt.throwOnFailure(obj);
        }
        MutableStateFlow state = this.analyzer.resultState;
        // Follows Kotlin's default-argument form: 27 is binary 11011, so the first, second, fourth
        // and fifth arguments take their defaults and only the third, false, is applied.
        state.setValue(CaptureState.copy((CaptureState) this.analyzer.resultFlow.getValue(), null, null, false, null, null, 27, null));
        return Unit.INSTANCE;
    }
}

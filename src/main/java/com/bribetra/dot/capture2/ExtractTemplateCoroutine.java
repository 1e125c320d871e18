/*
 * Coroutine body that passes one capture request to the processor's camera handler and returns the
 * capture result as it is. It runs in a single step with no suspension point, so no label state is
 * kept. create rebinds the same processor and request to a new continuation, and invoke runs
 * create followed by invokeSuspend.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.FrameCapture;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ExtractTemplateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final MagnifEyeLivenessProcessor processor;
    public final FrameCapture.CaptureRequest2 request;

    public ExtractTemplateCoroutine(MagnifEyeLivenessProcessor magnifEyeLivenessProcessor, FrameCapture.CaptureRequest2 captureRequest2, Continuation continuation) {
        super(2, continuation);
        this.processor = magnifEyeLivenessProcessor;
        this.request = captureRequest2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ExtractTemplateCoroutine(this.processor, this.request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        return ((ExtractTemplateCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, so the camera handler is not called.
        ResultKt.throwOnFailure(obj);
        // An exception from capture propagates to whoever awaits this coroutine.
        return this.processor.cameraHandler.capture(this.request);
    }
}

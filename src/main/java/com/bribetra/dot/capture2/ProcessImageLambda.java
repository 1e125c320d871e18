/*
 * Coroutine body that hands a stored BgrRawImage to a CaptureSession's cameraSource and returns
 * what process gives back. Session and image are captured at construction, and create and invoke
 * rebuild the lambda with the same pair for each new continuation. The body never suspends, so it
 * completes in a single call.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.image.BgrRawImage;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProcessImageLambda extends SuspendLambda implements Function2 {
    public final CaptureSession session;
    public final BgrRawImage image;

    public ProcessImageLambda(CaptureSession session, BgrRawImage image, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.image = image;
    }

    @Override public final Continuation create(Object value, Continuation completion) {
        return new ProcessImageLambda(session, image, completion);
    }

    /**
     * The scope is cast but not used; only the continuation matters for the new instance.
     */
    @Override public final Object invoke(Object value, Object value2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation completion = (Continuation) value2;

        return new ProcessImageLambda(session, image, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows the failure if the resume value carries one, before any image work.
        ResultKt.throwOnFailure(o);
        // cameraSource is read when the body runs, not when the lambda is built.
        return session.cameraSource.process(image);
    }
}

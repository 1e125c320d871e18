/*
 * Coroutine body that returns the data held by the session's frameListener, or null when no
 * frameListener is set, with no suspension point. FaceExtractionJob obtains this value second and
 * treats it as the frame bytes.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureCallbackHandler;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OptionalResultJob extends SuspendLambda implements Function2 {
    public final CaptureSession session;

    public OptionalResultJob(CaptureSession captureSession, Continuation continuation) {
        super(2, continuation);
        this.session = captureSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same CaptureSession.
        return new OptionalResultJob(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OptionalResultJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // frameListener is read once into a local, so the null check and getData use the same
        // handler.
        CaptureSession captureSession = this.session;
        CaptureCallbackHandler captureCallbackHandler = captureSession.frameListener;
        if (captureCallbackHandler != null) {
            // The value from getData is returned unchanged.
            return captureCallbackHandler.getData();
        }
        return null;
    }
}

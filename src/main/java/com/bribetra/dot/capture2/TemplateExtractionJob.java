/*
 * Coroutine body that runs the CaptureSession's detector over one FrameCapture.CaptureRequest2 and
 * returns the result. FaceExtractionJob obtains this value last and casts it to
 * FrameCapture.DetectionResult.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.FrameCapture;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TemplateExtractionJob extends SuspendLambda implements Function2 {
    public final CaptureSession pipeline;
    public final FrameCapture.CaptureRequest2 templateSource;

    public TemplateExtractionJob(CaptureSession session, FrameCapture.CaptureRequest2 input, Continuation continuation) {
        super(2, continuation);
        this.pipeline = session;
        this.templateSource = input;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy carries the same session and capture request into the new continuation.
        return new TemplateExtractionJob(pipeline, templateSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TemplateExtractionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // detector is read from the session at run time, and nothing here suspends, so the
        // detection result is returned directly.
        return pipeline.detector.detect(templateSource);
    }
}

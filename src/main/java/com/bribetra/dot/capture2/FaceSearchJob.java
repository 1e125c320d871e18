/*
 * Coroutine body that runs the SmileLivenessAnalyzer's detector over one
 * FrameCapture.CaptureRequest2 and returns the detection output as its result, without suspending.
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

public final class FaceSearchJob extends SuspendLambda implements Function2 {
    public final SmileLivenessAnalyzer engine;
    public final FrameCapture.CaptureRequest2 templateSource;

    public FaceSearchJob(SmileLivenessAnalyzer smileLivenessAnalyzer, FrameCapture.CaptureRequest2 input, Continuation continuation) {
        super(2, continuation);
        this.engine = smileLivenessAnalyzer;
        this.templateSource = input;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same analyzer and capture request; the scope object passed in is
        // dropped.
        return new FaceSearchJob(this.engine, this.templateSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FaceSearchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The detector is read from the analyzer when the body runs, not when the job is built, so
        // a detector replaced in between is the one used.
        return this.engine.detector.detect(this.templateSource);
    }
}

/*
 * Coroutine body that passes one FrameCapture.CaptureRequest2 to the detect call of the
 * MultiRangeLivenessAnalyzer's captureMonitor and returns the result, without suspending.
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

public final class FeatureExtractionJob extends SuspendLambda implements Function2 {
    public final MultiRangeLivenessAnalyzer processor;
    public final FrameCapture.CaptureRequest2 templateSource;

    /**
     * Both references are kept as given and neither is checked for null here, so a null processor
     * fails only when the body runs.
     */
    public FeatureExtractionJob(MultiRangeLivenessAnalyzer multiRangeLivenessAnalyzer, FrameCapture.CaptureRequest2 input, Continuation continuation) {
        super(2, continuation);
        this.processor = multiRangeLivenessAnalyzer;
        this.templateSource = input;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeatureExtractionJob(this.processor, this.templateSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeatureExtractionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // captureMonitor is looked up at run time, so the monitor set on the analyzer when the job
        // executes is the one used.
        return this.processor.captureMonitor.detect(this.templateSource);
    }
}

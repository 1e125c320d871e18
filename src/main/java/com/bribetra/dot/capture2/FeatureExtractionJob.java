package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.FrameCapture;

import k6.i0_2;
import k6.s_2;

import kotlin.coroutines.intrinsics.c_2;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.m0;

import o6.f_2;

import p6.k_2;

/**
 * Coroutine body that runs the processor's capture monitor on one capture request and returns the
 * detection.
 */
public final class FeatureExtractionJob extends k_2 implements Function2 {
    public final MultiRangeLivenessAnalyzer processor;
    public final FrameCapture.CaptureRequest2 templateSource;

    public FeatureExtractionJob(MultiRangeLivenessAnalyzer multiRangeLivenessAnalyzer, FrameCapture.CaptureRequest2 input, f_2 continuation) {
        super(2, continuation);
        this.processor = multiRangeLivenessAnalyzer;
        this.templateSource = input;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        // Keeps the processor and request unchanged and binds only the new continuation.
        return new FeatureExtractionJob(this.processor, this.templateSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeatureExtractionJob) create((m0) obj, (f_2) obj2)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        return this.processor.captureMonitor.detect(this.templateSource);
    }
}

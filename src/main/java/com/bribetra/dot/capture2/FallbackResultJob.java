package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureCallbackHandler;

import k6.i0_2;
import k6.s_2;

import kotlin.coroutines.intrinsics.c_2;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.m0;

import o6.f_2;

import p6.k_2;

/**
 * Coroutine body that reads data from the analyzer's camera source when one is set.
 */
public final class FallbackResultJob extends k_2 implements Function2 {
    public final SmileLivenessAnalyzer analyzer;

    public FallbackResultJob(SmileLivenessAnalyzer smileLivenessAnalyzer, f_2 continuation) {
        super(2, continuation);
        this.analyzer = smileLivenessAnalyzer;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new FallbackResultJob(this.analyzer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FallbackResultJob) create((m0) obj, (f_2) obj2)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        CaptureCallbackHandler captureCallbackHandler = this.analyzer.cameraSource;
        // Without a camera source the job yields null, so callers must treat a null result as no
        // data.
        if (captureCallbackHandler != null) {
            return captureCallbackHandler.getData();
        }
        return null;
    }
}

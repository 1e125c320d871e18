package com.bribetra.dot.capture2;

import com.bribetra.dot.image.BgrRawImage;

import k6.i0_2;
import k6.s_2;

import kotlin.coroutines.intrinsics.c_2;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.m0;

import o6.f_2;

import p6.k_2;

/**
 * Coroutine body that runs the analyzer's frame processor on one image and returns its output.
 */
public final class DetectFacesJob extends k_2 implements Function2 {
    public final BgrRawImage image;
    public final SmileLivenessAnalyzer analyzer;

    public DetectFacesJob(SmileLivenessAnalyzer smileLivenessAnalyzer, BgrRawImage bgrRawImage, f_2 continuation) {
        super(2, continuation);
        this.analyzer = smileLivenessAnalyzer;
        this.image = bgrRawImage;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        // Rebuilds the job with the same analyzer and image for the new continuation.
        return new DetectFacesJob(this.analyzer, this.image, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetectFacesJob) create((m0) obj, (f_2) obj2)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        return this.analyzer.frameProcessor.process(this.image);
    }
}

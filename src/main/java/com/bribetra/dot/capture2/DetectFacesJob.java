/*
 * Coroutine body that hands one BGR image to the SmileLivenessAnalyzer's frameProcessor and
 * returns that processor's output unchanged, without any suspension point.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.image.BgrRawImage;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DetectFacesJob extends SuspendLambda implements Function2 {
    public final BgrRawImage image;
    public final SmileLivenessAnalyzer analyzer;

    /**
     * The analyzer comes before the image here, the reverse of the field order; create keeps this
     * order when copying.
     */
    public DetectFacesJob(SmileLivenessAnalyzer smileLivenessAnalyzer, BgrRawImage bgrRawImage, Continuation continuation) {
        super(2, continuation);
        this.analyzer = smileLivenessAnalyzer;
        this.image = bgrRawImage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DetectFacesJob(this.analyzer, this.image, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetectFacesJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Whatever process returns, null included, becomes the coroutine's result, and an
        // exception from it propagates to the caller of invokeSuspend.
        return this.analyzer.frameProcessor.process(this.image);
    }
}

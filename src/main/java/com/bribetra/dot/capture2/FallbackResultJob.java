/*
 * Coroutine body that returns the data held by the analyzer's cameraSource, or null when the
 * analyzer has no cameraSource, with no suspension point.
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

public final class FallbackResultJob extends SuspendLambda implements Function2 {
    public final SmileLivenessAnalyzer analyzer;

    public FallbackResultJob(SmileLivenessAnalyzer smileLivenessAnalyzer, Continuation continuation) {
        super(2, continuation);
        this.analyzer = smileLivenessAnalyzer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies only the analyzer reference into the new instance.
        return new FallbackResultJob(this.analyzer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FallbackResultJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // cameraSource is read once into a local, so the null check and getData act on the same
        // handler even if the field changes.
        CaptureCallbackHandler captureCallbackHandler = this.analyzer.cameraSource;
        if (captureCallbackHandler != null) {
            // Whatever getData returns, null included, is passed back unchanged.
            return captureCallbackHandler.getData();
        }
        return null;
    }
}

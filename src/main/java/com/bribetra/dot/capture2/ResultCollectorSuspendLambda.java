/*
 * Returns the bytes from the pipeline's frame source, or null when the pipeline has no frame
 * source, and never suspends. invoke constructs the instance directly instead of going through
 * create, which has the same effect here because no receiver is stored.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureCallbackHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResultCollectorSuspendLambda extends SuspendLambda implements Function2 {

    public final MultiRangeLivenessAnalyzer pipeline;

    public ResultCollectorSuspendLambda(MultiRangeLivenessAnalyzer pipeline, Continuation completion) {
        super(2, completion);

        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        // frameSource is read once into a local, so the null check and getBytes act on the same
        // reference.
        CaptureCallbackHandler frameSource = this.pipeline.frameSource;

        if (frameSource != null) {
            return frameSource.getBytes();
        }

        return null;
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        return new ResultCollectorSuspendLambda(this.pipeline, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The completion is passed straight to the constructor, and Unit starts the body.
        return new ResultCollectorSuspendLambda(this.pipeline, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }
}

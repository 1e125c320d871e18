/*
 * Returns the detector's quality estimate for config under the query's face-quality setting, and
 * never suspends. invoke builds a new instance from the three fields and runs it with Unit.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.detection.FaceDetectionQuery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExecuteQuerySuspendLambda extends SuspendLambda implements Function2 {

    public final FaceDetectionQuery query;
    public final FaceData config;
    public final FaceTemplateDetector detector;

    public ExecuteQuerySuspendLambda(FaceTemplateDetector detector, FaceData config, FaceDetectionQuery query, Continuation completion) {
        super(2, completion);

        this.detector = detector;
        this.config = config;
        this.query = query;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The marker is unused because the body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        FaceTemplateDetector detector = this.detector;
        FaceData config = this.config;
        FaceDetectionQuery query = this.query;

        // Reads the detector's qualityEstimator field directly; any exception from estimate
        // propagates to whoever awaits this body.
        return detector.qualityEstimator.estimate(config, query.getFaceQuality());
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        // The scope argument is ignored because the body uses no receiver.
        return new ExecuteQuerySuspendLambda(this.detector, this.config, this.query, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ExecuteQuerySuspendLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

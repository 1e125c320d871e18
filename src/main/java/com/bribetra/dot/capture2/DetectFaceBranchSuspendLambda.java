/*
 * Picks the passive-liveness attribute without ever suspending. When the query asks to evaluate
 * passive liveness, the detector computes the attribute from config; otherwise the attribute
 * already stored on the face is returned.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DetectFaceBranchSuspendLambda extends SuspendLambda implements Function2 {

    public final FaceDetectionQuery query;
    public final FaceData config;
    public final FaceTemplateDetector detector;
    public final FaceDetector.Face face;

    public DetectFaceBranchSuspendLambda(FaceTemplateDetector detector, FaceData config, FaceDetectionQuery query, FaceDetector.Face face, Continuation completion) {
        super(2, completion);

        this.query = query;
        this.detector = detector;
        this.config = config;
        this.face = face;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The suspended marker is fetched but unused, because this body has no suspension point.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws at once if the incoming result is a failure.
        ResultKt.throwOnFailure(result);

        return this.query.getEvaluatePassiveLiveness() ? this.detector.getPassiveLivenessAttribute(this.config) : this.face.getPassiveLivenessFaceAttribute();
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        FaceDetectionQuery query = this.query;

        // The scope argument is ignored because the body needs no receiver.
        return new DetectFaceBranchSuspendLambda(detector, config, query, face, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance runs per call, started with Unit as its initial result.
        return ((DetectFaceBranchSuspendLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

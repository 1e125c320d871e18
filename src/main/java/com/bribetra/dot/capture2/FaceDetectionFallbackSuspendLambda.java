/*
 * Chooses a full frontal BGR image without suspending. If the query asks to create a full frontal
 * image, it takes the BGR crop from config; otherwise it returns the raw full frontal image
 * already on the face. invoke builds a new instance from the three fields and runs it with Unit.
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

public final class FaceDetectionFallbackSuspendLambda extends SuspendLambda implements Function2 {

    public final FaceDetectionQuery query;
    public final FaceData config;
    public final FaceDetector.Face face;

    public FaceDetectionFallbackSuspendLambda(FaceDetectionQuery query, FaceData config, FaceDetector.Face face, Continuation completion) {
        super(2, completion);

        this.query = query;
        this.config = config;
        this.face = face;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The marker is unused because this body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();

        ResultKt.throwOnFailure(result);

        // The FaceWrapper cast runs only in the create branch, so there config must be a
        // FaceWrapper or a ClassCastException is thrown.
        return this.query.getCreateFullFrontalImage() ? ((FaceWrapper) this.config).getBgrCropImage() : this.face.getFullFrontalBgrRawImage();
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        return new FaceDetectionFallbackSuspendLambda(this.query, this.config, this.face, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FaceDetectionFallbackSuspendLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

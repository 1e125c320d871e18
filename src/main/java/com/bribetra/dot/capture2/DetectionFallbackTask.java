/*
 * Produces the face template for one detected face. If the query asks for a template to be
 * created, it computes one from the handle through FaceTemplateDetector.toTemplate. Otherwise it
 * returns the template already stored on the target face. It never suspends, so it finishes on the
 * first invokeSuspend call, and FaceAnalysisCoroutine uses its result as the template of the
 * enriched face.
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

public final class DetectionFallbackTask extends SuspendLambda implements Function2 {

    public final FaceDetectionQuery $query;
    public final FaceTemplateDetector this$0;
    public final Handle $updateCallback;
    public final FaceDetector.Face $target;

    public DetectionFallbackTask(FaceTemplateDetector faceTemplateDetector, Handle listener, FaceDetectionQuery faceDetectionQuery, FaceDetector.Face face, Continuation completion) {
        super(2, completion);
        this.$query = faceDetectionQuery;
        this.this$0 = faceTemplateDetector;
        this.$updateCallback = listener;
        this.$target = face;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DetectionFallbackTask(this.this$0, this.$updateCallback, this.$query, this.$target, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke goes through create, so the new instance carries the same detector, handle, query
        // and face that this one captured.
        return ((DetectionFallbackTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The query flag alone picks the branch. With getCreateTemplate() false, no new template
        // work is done and the face's existing template is passed on as it is.
        return this.$query.getCreateTemplate() ? FaceTemplateDetector.toTemplate(this.$updateCallback) : this.$target.getTemplate();
    }
}

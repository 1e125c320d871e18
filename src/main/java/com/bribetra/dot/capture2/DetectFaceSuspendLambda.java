/*
 * Switches to the CoroutineContext returned by kotlinx.coroutines.c1.a(). There it runs a
 * FaceAnalysisCoroutine built from the detector, config, query and face, and returns whatever that
 * block produces. label is 0 on the first run and 1 on resumption after withContext. create copies
 * the four fields into each new instance and keeps no scope.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

public final class DetectFaceSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Holds 0 before the first run and 1 after withContext has been entered; any other value
     * throws in the default branch.
     */
    public int label;

    public final FaceDetectionQuery query;
    public final FaceData config;
    public final FaceTemplateDetector detector;
    public final FaceDetector.Face face;

    public DetectFaceSuspendLambda(FaceTemplateDetector detector, FaceData config, FaceDetectionQuery query, FaceDetector.Face face, Continuation completion) {
        super(2, completion);

        this.detector = detector;
        this.face = face;
        this.config = config;
        this.query = query;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendedValue = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);

                // withContext suspends this coroutine until the block has finished in the given
                // context, and then resumes here with the block's result.
                CoroutineContext coroutineContext = kotlinx.coroutines.c1.a();
                FaceAnalysisCoroutine coroutine = new FaceAnalysisCoroutine(this.detector, this.config, this.query, this.face, null);

                // Set before the call so that a suspended withContext resumes into case 1.
                this.label = 1;

                Object resultValue = BuildersKt.withContext(coroutineContext, coroutine, this);

                // Returning the marker suspends the caller; otherwise the block finished without
                // suspending and its value is returned.
                if (resultValue == suspendedValue) {
                    return suspendedValue;
                }

                return resultValue;
            case 1:
                // Rethrows any failure from the block; otherwise result is the block's value.
                ResultKt.throwOnFailure(result);

                return result;
            default:
                // Reached only for an unexpected label; it throws IllegalStateException with a
                // message assembled from bytes.
                int parseInt = Integer.parseInt("-46");
                byte b = (byte) (parseInt + 145);
                byte b1 = (byte) (parseInt + 154);
                byte b2 = (byte) (parseInt + 78);
                byte b3 = (byte) (parseInt + 162);
                byte b4 = (byte) (parseInt + 157);
                byte b5 = (byte) (parseInt + 85);
                byte b6 = (byte) (parseInt + 160);
                byte b7 = (byte) (parseInt + 147);
                byte b8 = (byte) (parseInt + 163);
                byte b9 = (byte) (parseInt + 151);
                byte b10 = (byte) (parseInt + 156);
                String message = StringsKt.decodeToString(new byte[]{b, (byte) (parseInt + 143), b1, b1, b2, b3, b4, b2, b5, b6, b7,
                        (byte) (parseInt + 161), b8, (byte) (parseInt + 155), b7, b5, b2, (byte) (parseInt + 144), b7,
                        (byte) (parseInt + 148), b4, b6, b7, b2, b5, b9, b10, (byte) (parseInt + 164), b4,
                        (byte) (parseInt + 153), b7, b5, b2, (byte) (parseInt + 165), b9, b3, (byte) (parseInt + 150), b2,
                        b, b4, b6, b4, b8, b3, b9, b10, b7});
                throw new IllegalStateException(message);
        }
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        // The scope argument is unused because the body reads no receiver.
        return new DetectFaceSuspendLambda(this.detector, this.config, this.query, this.face, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DetectFaceSuspendLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

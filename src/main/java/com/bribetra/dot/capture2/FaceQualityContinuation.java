/*
 * Runs MultiRangeLivenessAnalyzer.runChallenge for one frame snapshot, face, placed frame and
 * module list, and returns whatever that call produces. On first entry it sets label to 1 before
 * making the call. If runChallenge suspends, the resumed invokeSuspend therefore takes the label-1
 * branch and returns the delivered value directly. All inputs are fixed in the constructor and
 * copied unchanged into each new instance by create.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.camera3.PlacedFrame;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FaceQualityContinuation extends SuspendLambda implements Function2 {

    /**
     * 0 before runChallenge is called, 1 once it has been entered.
     */
    public int label;
    public final MultiRangeLivenessAnalyzer this$0;
    public final FrameSnapshot $extractor;
    public final FaceDetector.Face $face;
    public final PlacedFrame $imageData;
    public final List $modules;

    public FaceQualityContinuation(MultiRangeLivenessAnalyzer multiRangeLivenessAnalyzer, FrameSnapshot frameSnapshot, FaceDetector.Face face, PlacedFrame placedFrame, List list, Continuation completion) {
        super(2, completion);
        this.this$0 = multiRangeLivenessAnalyzer;
        this.$extractor = frameSnapshot;
        this.$face = face;
        this.$imageData = placedFrame;
        this.$modules = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FaceQualityContinuation(this.this$0, this.$extractor, this.$face, this.$imageData, this.$modules, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FaceQualityContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
            // Label 1 means runChallenge suspended earlier and its final value has now arrived as
            // result. A failure is rethrown, and a success is returned unchanged.
            if (label == 1) {
                ResultKt.throwOnFailure(result);
                return result;
            }
            // Any other label is an invalid resume and ends in an IllegalStateException.
            int base = Integer.parseInt("2");
            throw new IllegalStateException(kotlin.text.d0_2.v(new byte[]{
                    (byte) (base + 97), (byte) (base + 95), (byte) (base + 106), (byte) (base + 106), (byte) (base + 30),
                    (byte) (base + 114), (byte) (base + 109), (byte) (base + 30), (byte) (base + 37), (byte) (base + 112),
                    (byte) (base + 99), (byte) (base + 113), (byte) (base + 115), (byte) (base + 107), (byte) (base + 99),
                    (byte) (base + 37), (byte) (base + 30), (byte) (base + 96), (byte) (base + 99), (byte) (base + 100),
                    (byte) (base + 109), (byte) (base + 112), (byte) (base + 99), (byte) (base + 30), (byte) (base + 37),
                    (byte) (base + 103), (byte) (base + 108), (byte) (base + 116), (byte) (base + 109), (byte) (base + 105),
                    (byte) (base + 99), (byte) (base + 37), (byte) (base + 30), (byte) (base + 117), (byte) (base + 103),
                    (byte) (base + 114), (byte) (base + 102), (byte) (base + 30), (byte) (base + 97), (byte) (base + 109),
                    (byte) (base + 112), (byte) (base + 109), (byte) (base + 115), (byte) (base + 114), (byte) (base + 103),
                    (byte) (base + 108), (byte) (base + 99)}));
        }
        ResultKt.throwOnFailure(result);
        // The label must be set before the call, because runChallenge may suspend and resume this
        // continuation, and that resume has to land in the label-1 branch.
        this.label = 1;
        Object challengeResult = MultiRangeLivenessAnalyzer.runChallenge(this.this$0, this.$extractor, this.$face, this.$imageData, this.$modules, this);
        // Both outcomes are passed up as they are: the suspend marker tells the caller to wait,
        // and any other value is the finished result.
        return challengeResult == suspended ? suspended : challengeResult;
    }
}

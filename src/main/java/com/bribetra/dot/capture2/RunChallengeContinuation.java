/*
 * Holds the suspension state of MultiRangeLivenessAnalyzer.runChallenge: the label, the saved
 * extractor and face, and the resumed result. On resume it re-enters runChallenge with null for
 * every argument, so runChallenge has to take its inputs from this object rather than from its
 * parameters.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.detection.FaceDetector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunChallengeContinuation extends ContinuationImpl {

    public FrameSnapshot extractor;
    public FaceDetector.Face face;
    public Object result;
    public int label;
    public final MultiRangeLivenessAnalyzer this$0;

    public RunChallengeContinuation(MultiRangeLivenessAnalyzer multiRangeLivenessAnalyzer, ContinuationImpl completion) {
        super(completion);
        this.this$0 = multiRangeLivenessAnalyzer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering, and runChallenge reads label from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return MultiRangeLivenessAnalyzer.runChallenge(this.this$0, null, null, null, null, this);
    }
}

/*
 * Coroutine body that builds one ChallengeProcessor.ChallengeRecord from a FrameSnapshot. It runs
 * the analyzer's faceTimer over the snapshot image and pairs that output with the snapshot's
 * challenge item and timestamp. It has no suspension point, so the first call to invokeSuspend
 * returns the record.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.ChallengeProcessor;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CoordinatedResultJob extends SuspendLambda implements Function2 {
    public final FrameSnapshot snapshot;
    public final MultiRangeLivenessAnalyzer analyzer;

    public CoordinatedResultJob(FrameSnapshot frameSnapshot, MultiRangeLivenessAnalyzer multiRangeLivenessAnalyzer, Continuation continuation) {
        super(2, continuation);
        this.snapshot = frameSnapshot;
        this.analyzer = multiRangeLivenessAnalyzer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The fresh instance gets the same snapshot and analyzer; the scope argument is not kept,
        // because the body never reads it.
        return new CoordinatedResultJob(this.snapshot, this.analyzer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CoordinatedResultJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failure handed in on resumption; with the Unit passed by invoke, nothing is
        // thrown.
        ResultKt.throwOnFailure(obj);
        FrameSnapshot frameSnapshot = this.snapshot;
        return new ChallengeProcessor.ChallengeRecord(frameSnapshot.challengeItem, this.analyzer.faceTimer.process(frameSnapshot.image), this.snapshot.timestamp);
    }
}

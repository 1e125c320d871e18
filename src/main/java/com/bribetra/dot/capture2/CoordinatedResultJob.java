package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.ChallengeProcessor;

import k6.i0_2;
import k6.s_2;

import kotlin.coroutines.intrinsics.c_2;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.m0;

import o6.f_2;

import p6.k_2;

/**
 * Builds a challenge record the same way as ResultBuilderJob: the snapshot's challenge item, the
 * face timer output for its image, and its timestamp.
 */
public final class CoordinatedResultJob extends k_2 implements Function2 {
    public final FrameSnapshot snapshot;
    public final MultiRangeLivenessAnalyzer analyzer;

    public CoordinatedResultJob(FrameSnapshot frameSnapshot, MultiRangeLivenessAnalyzer multiRangeLivenessAnalyzer, f_2 continuation) {
        super(2, continuation);
        this.snapshot = frameSnapshot;
        this.analyzer = multiRangeLivenessAnalyzer;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new CoordinatedResultJob(this.snapshot, this.analyzer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CoordinatedResultJob) create((m0) obj, (f_2) obj2)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        FrameSnapshot frameSnapshot = this.snapshot;
        // Only the image is processed. The item and timestamp pass through, so the record keeps
        // the snapshot's time.
        return new ChallengeProcessor.ChallengeRecord(frameSnapshot.challengeItem, this.analyzer.faceTimer.process(frameSnapshot.image), this.snapshot.timestamp);
    }
}

/*
 * Merges one AnalysisResult into the analyzer's resultState flow. The new state takes text, mode
 * and messages from the result. Its detection states are those read from resultFlow plus the
 * result's statuses, each mapped through ModuleMapper.fromStatus. The new CaptureState is written
 * with compareAndSet. It runs once per instance and never suspends.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.facecapture.AnalysisResult;
import com.bribetra.dot.facecapture.CaptureMode2;
import com.bribetra.dot.facecapture.CaptureState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FrameProcessorJob extends SuspendLambda implements Function2 {

    public final PreviewFaceAnalyzer this$0;
    public final AnalysisResult $result;

    public FrameProcessorJob(PreviewFaceAnalyzer previewFaceAnalyzer, AnalysisResult analysisResult, Continuation completion) {
        super(2, completion);
        this.this$0 = previewFaceAnalyzer;
        this.$result = analysisResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FrameProcessorJob(this.this$0, this.$result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new FrameProcessorJob(this.this$0, this.$result, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        PreviewFaceAnalyzer previewFaceAnalyzer = this.this$0;
        MutableStateFlow resultState = previewFaceAnalyzer.resultState;
        AnalysisResult analysisResult = this.$result;
        Object current;
        CaptureState captureState;
        Object text;
        CaptureMode2 mode;
        Object messages;
        Set detectionStates;
        Collection mappedStatuses;
        // Retries until the state update is applied atomically.
        do {
            // Every pass rebuilds the new value from a fresh read. compareAndSet only succeeds if
            // no other writer changed resultState between the read and the write.
            current = resultState.getValue();
            captureState = (CaptureState) current;
            text = analysisResult.getText();
            mode = analysisResult.getMode();
            messages = analysisResult.getMessages();
            // The detection states come from resultFlow, not from the resultState being updated,
            // and they are re-read on every retry.
            detectionStates = ((CaptureState) previewFaceAnalyzer.resultFlow.getValue()).getDetectionStates();
            Iterable statuses = analysisResult.getStatuses();
            // The list is pre-sized to the number of statuses when statuses is a Collection, and
            // to 10 otherwise.
            mappedStatuses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(statuses, 10));
            for (AnalysisResult.CaptureResultStatus status : (Iterable<AnalysisResult.CaptureResultStatus>) statuses) {
                // In the copy below, mask 4 is binary 100, so the third field keeps its current
                // value and the false passed there is ignored. The old detection states and the
                // mapped statuses are combined with SetsKt.plus, so duplicates collapse.
                mappedStatuses.add(CaptureState.DetectionStateFactory.ModuleMapper.fromStatus(status));
            }
        } while (!resultState.compareAndSet(current,
                CaptureState.copy$default(captureState, text, mode, false, messages,
                        kotlin.collections.SetsKt.plus(detectionStates, mappedStatuses), 4, null)));
        return Unit.INSTANCE;
    }
}

/*
 * Launches four concurrent async jobs in its scope: the target frame, the per-face results, the
 * frame bytes and the capture binding data. It awaits them in that order and passes everything to
 * the pipeline's ChallengeProcessor together with the settings' operation mode. step, from 0 to 4,
 * marks which await a resumption follows. matches, bytes, collected and current carry live values
 * across each suspension, and their roles change from step to step. The combined result list has
 * the target result first, followed by the face results.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.FrameCapture;
import com.bribetra.dot.facecapture.ChallengeProcessor;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

public final class FaceProcessingSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * These four slots keep locals alive across suspensions; which value each one holds depends on
     * step, as set just before each await.
     */
    public Object matches;
    public Object bytes;
    public Object collected;
    /**
     * 0 means not started; 1, 2, 3 and 4 mean suspended on the target, faces, bytes and capture
     * awaits respectively; any other value throws.
     */
    public int step;
    /**
     * Before step 0 runs this holds the CoroutineScope set by create; afterwards it is reused as a
     * slot.
     */
    public Object current;

    public final MultiRangeLivenessAnalyzer pipeline;
    public final FrameSnapshot target;
    public final List items;
    public final FrameCapture.CaptureRequest options;

    public FaceProcessingSuspendLambda(MultiRangeLivenessAnalyzer pipeline, FrameSnapshot target, List items, FrameCapture.CaptureRequest options, Continuation completion) {
        super(2, completion);

        this.pipeline = pipeline;
        this.target = target;
        this.items = items;
        this.options = options;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendedValue = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int currentStep = this.step;
        byte[] imageBytes;
        List combinedResults;
        ChallengeProcessor processor;
        Object captureResult;
        Deferred captureJob;
        Object bytesResult;
        // The labeled blocks let a resumed step jump past the code that ran before its await:
        // breaking out of afterFaces continues at the list merge, and breaking out of afterBytes
        // continues at the bytes cast.
        afterBytes: {
            Collection targetResults;
            Deferred bytesJob;
            Object faceResults;
            afterFaces: {
                Deferred facesJob;
                Object targetResult;
                if (currentStep != 0) {
                    if (currentStep != 1) {
                        if (currentStep != 2) {
                            if (currentStep != 3) {
                                // Step 4 means the capture job has finished: the processor, the
                                // combined list and the bytes are restored, and the body finishes
                                // the same way as the straight path.
                                if (currentStep == 4) {
                                    imageBytes = (byte[]) this.bytes;
                                    combinedResults = (List) this.matches;
                                    processor = (ChallengeProcessor) this.current;
                                    ResultKt.throwOnFailure(result);
                                    captureResult = result;
                                    return processor.process(combinedResults, imageBytes, (FrameCapture.BindingData) captureResult, this.pipeline.settings.getOperationMode());
                                }
                                // Reached only for an unexpected step; it throws
                                // IllegalStateException with a message assembled from bytes.
                                int parseInt = Integer.parseInt("-80");
                                byte b1 = (byte) (parseInt + 179);
                                byte b2 = (byte) (parseInt + 188);
                                byte b3 = (byte) (parseInt + 112);
                                byte b4 = (byte) (parseInt + 196);
                                byte b5 = (byte) (parseInt + 191);
                                byte b6 = (byte) (parseInt + 119);
                                byte b7 = (byte) (parseInt + 194);
                                byte b9 = (byte) (parseInt + 181);
                                byte b10 = (byte) (parseInt + 197);
                                byte b11 = (byte) (parseInt + 185);
                                byte b12 = (byte) (parseInt + 190);
                                String message = StringsKt.decodeToString(new byte[]{b1, (byte) (parseInt + 177), b2, b2, b3, b4,
                                        b5, b3, b6, b7, b9, (byte) (parseInt + 195), b10, (byte) (parseInt + 189), b9,
                                        b6, b3, (byte) (parseInt + 178), b9, (byte) (parseInt + 182), b5, b7, b9, b3,
                                        b6, b11, b12, (byte) (parseInt + 198), b5, (byte) (parseInt + 187), b9, b6, b3,
                                        (byte) (parseInt + 199), b11, b4, (byte) (parseInt + 184), b3, b1, b5, b7, b5,
                                        b10, b4, b11, b12, b9});
                                throw new IllegalStateException(message);
                            }
                            // Step 3 means the bytes job has finished; the slots are restored and
                            // execution jumps to the bytes cast.
                            combinedResults = (List) this.bytes;
                            processor = (ChallengeProcessor) this.matches;
                            captureJob = (Deferred) this.current;
                            ResultKt.throwOnFailure(result);
                            bytesResult = result;
                            break afterBytes;
                        }
                        // Step 2 means the faces job has finished; the target list and the
                        // remaining jobs are restored before the merge.
                        targetResults = (Collection) this.collected;
                        processor = (ChallengeProcessor) this.bytes;
                        captureJob = (Deferred) this.matches;
                        bytesJob = (Deferred) this.current;
                        ResultKt.throwOnFailure(result);
                        faceResults = result;
                        break afterFaces;
                    }
                    // Step 1 means the target job has finished; execution falls through to wrap
                    // its result and await the faces.
                    processor = (ChallengeProcessor) this.collected;
                    captureJob = (Deferred) this.bytes;
                    bytesJob = (Deferred) this.matches;
                    facesJob = (Deferred) this.current;
                    ResultKt.throwOnFailure(result);
                    targetResult = result;
                } else {
                    ResultKt.throwOnFailure(result);

                    // The four jobs run concurrently; their results are awaited one after another below.
                    CoroutineScope scope = (CoroutineScope) this.current;
                    Deferred targetJob = BuildersKt.async$default(scope, null, null, new TargetFrameSuspendLambda(this.target, this.pipeline, null), 3, null);
                    facesJob = BuildersKt.async$default(scope, null, null, new CollectFacesSuspendLambda(this.items, this.pipeline, null), 3, null);
                    bytesJob = BuildersKt.async$default(scope, null, null, new ResultCollectorSuspendLambda(this.pipeline, null), 3, null);
                    captureJob = BuildersKt.async$default(scope, null, null, new FeatureExtractionJob(this.pipeline, this.options, null), 3, null);
                    // The processor is captured now so that it survives the suspensions and is
                    // used at the end.
                    processor = this.pipeline.processor;

                    // The three jobs not yet awaited, plus the processor, are saved before the
                    // first suspension, because locals are lost when the method returns the
                    // marker.
                    this.current = facesJob;
                    this.matches = bytesJob;
                    this.bytes = captureJob;
                    this.collected = processor;

                    this.step = 1;

                    // step is already 1, so a suspended await resumes in the step 1 branch.
                    targetResult = targetJob.await(this);

                    if (targetResult == suspendedValue) {
                        return suspendedValue;
                    }
                }
                // Wraps the single target result in a one-element list so that it can head the
                // combined list.
                List targetList = CollectionsKt.listOf(targetResult);

                this.current = bytesJob;
                this.matches = captureJob;
                this.bytes = processor;
                // collected holds the target list only while the faces are awaited; it is cleared
                // again at step 3.
                this.collected = targetList;

                this.step = 2;

                faceResults = facesJob.await(this);

                if (faceResults == suspendedValue) {
                    return suspendedValue;
                }
                targetResults = targetList;
            }
            // For example, target result T and face results [F1, F2] give [T, F1, F2].
            combinedResults = CollectionsKt.plus(targetResults, (Iterable) faceResults);

            this.current = captureJob;
            this.matches = processor;
            this.bytes = combinedResults;
            // Drops the target list reference, which is no longer needed once the lists are
            // merged.
            this.collected = null;

            this.step = 3;

            bytesResult = bytesJob.await(this);

            if (bytesResult == suspendedValue) {
                return suspendedValue;
            }
        }
        // This can be null, because ResultCollectorSuspendLambda returns null when the pipeline
        // has no frame source.
        imageBytes = (byte[]) bytesResult;

        this.current = processor;
        this.matches = combinedResults;
        this.bytes = imageBytes;

        this.step = 4;

        // The last await; its result is cast to BindingData for process.
        captureResult = captureJob.await(this);

        if (captureResult == suspendedValue) {
            return suspendedValue;
        }

        return processor.process(combinedResults, imageBytes, (FrameCapture.BindingData) captureResult, this.pipeline.settings.getOperationMode());
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        FaceProcessingSuspendLambda lambda = new FaceProcessingSuspendLambda(this.pipeline, this.target, this.items, this.options, completion);

        // Stores the scope so that the step 0 branch can read it from current.
        lambda.current = scope;

        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FaceProcessingSuspendLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Coroutine state machine that turns one detected face in a frame into a TrackSnapshot. On its
 * first run it hands three jobs to i_2.b in the stored scope: one for the processed image bytes,
 * one for the session frameListener data, and one for the detection result of a capture request
 * made from the placed frame. It then obtains each job's value through c0, one per label from 1 to
 * 3, and saves live values in the L$ slots before each possible suspension. The collected bytes
 * and detection result go to the session qualityChecker's blend, and the blended bytes end up in
 * the returned snapshot.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.FrameCapture;
import com.bribetra.dot.camera3.PlacedFrame;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.facecapture.ImageBlender;
import com.bribetra.dot.image.BgrRawImage;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.d0_2;

import kotlinx.coroutines.i_2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.t0_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FaceExtractionJob extends SuspendLambda implements Function2 {
    /**
     * The slots change meaning by label, listed as (L$0, L$1, L$3): after label 0 they hold
     * (template handle, blender, optional handle), after label 1 (blender, image bytes, template
     * handle), and after label 2 (image bytes, frame bytes, blender). Any change to what is saved
     * before a suspension must be matched in the branch that restores it.
     */
    public Object L$0;
    public Object L$1;
    /**
     * L$3 also carries the CoroutineScope set by create, until state 0 reads it and overwrites it
     * with the optional-result handle.
     */
    public Object L$3;
    public final PlacedFrame context;
    public final BgrRawImage image;
    public final PipelineResult faceSource;
    public final FaceDetector.Face face;
    public final CaptureSession pipeline;
    /**
     * Holds 0 before the start, then 1, 2 or 3 for the value being obtained; any other value ends
     * in IllegalStateException.
     */
    public int label;

    public FaceExtractionJob(PlacedFrame frameState, CaptureSession session, PipelineResult input, BgrRawImage image, FaceDetector.Face face, Continuation continuation) {
        super(2, continuation);
        this.context = frameState;
        this.pipeline = session;
        this.faceSource = input;
        this.image = image;
        this.face = face;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FaceExtractionJob faceExtractionJob = new FaceExtractionJob(context, pipeline, faceSource, image, face, continuation);
        // Storing the scope is required, because state 0 casts L$3 to CoroutineScope and passes it
        // to each i_2.b call; an instance built without create has no scope there.
        faceExtractionJob.L$3 = obj;
        return faceExtractionJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FaceExtractionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Starts the three lookups concurrently, awaits them in turn and blends their results.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Each c0 result is compared by identity with this marker to decide whether to return now
        // and wait for re-entry.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = this.label;
        byte[] frameBytes;
        byte[] imageBytes;
        ImageBlender imageBlender;
        Object detectionResult;
        // Breaking out of awaitDetection jumps straight to blending with all three values in hand,
        // while breaking out of awaitFrame resumes where the frame bytes are stored; the resume
        // branches use these breaks so re-entry continues right after the step it left.
        awaitDetection: {
            t0_2 templateDeferred;
            Object frameResult;
            awaitFrame: {
                t0_2 optionalDeferred;
                Object imageResult;
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                frameBytes = (byte[]) this.L$1;
                                imageBytes = (byte[]) this.L$0;
                                imageBlender = (ImageBlender) this.L$3;
                                // Label 3 resumes with the detection result in obj, after the
                                // image and frame bytes were already saved; a failed result is
                                // rethrown here.
                                ResultKt.throwOnFailure(obj);
                                detectionResult = obj;
                                break awaitDetection;
                            }
                            // Any label other than 0 to 3 ends here with an IllegalStateException
                            // whose message is built from the byte table.
                            int parseInt = Integer.parseInt("-90");
                            throw new IllegalStateException(d0_2.v(new byte[]{(byte) (parseInt + 189),
                                    (byte) (parseInt + 187), (byte) (parseInt + 198), (byte) (parseInt + 198),
                                    (byte) (parseInt + 122), (byte) (parseInt + 206), (byte) (parseInt + 201),
                                    (byte) (parseInt + 122), (byte) (parseInt + 129), (byte) (parseInt + 204),
                                    (byte) (parseInt + 191), (byte) (parseInt + 205), (byte) (parseInt + 207),
                                    (byte) (parseInt + 199), (byte) (parseInt + 191), (byte) (parseInt + 129),
                                    (byte) (parseInt + 122), (byte) (parseInt + 188), (byte) (parseInt + 191),
                                    (byte) (parseInt + 192), (byte) (parseInt + 201), (byte) (parseInt + 204),
                                    (byte) (parseInt + 191), (byte) (parseInt + 122), (byte) (parseInt + 129),
                                    (byte) (parseInt + 195), (byte) (parseInt + 200), (byte) (parseInt + 208),
                                    (byte) (parseInt + 201), (byte) (parseInt + 197), (byte) (parseInt + 191),
                                    (byte) (parseInt + 129), (byte) (parseInt + 122), (byte) (parseInt + 209),
                                    (byte) (parseInt + 195), (byte) (parseInt + 206), (byte) (parseInt + 194),
                                    (byte) (parseInt + 122), (byte) (parseInt + 189), (byte) (parseInt + 201),
                                    (byte) (parseInt + 204), (byte) (parseInt + 201), (byte) (parseInt + 207),
                                    (byte) (parseInt + 206), (byte) (parseInt + 195), (byte) (parseInt + 200),
                                    (byte) (parseInt + 191)}));
                        }
                        // Label 2 resumes with the frame bytes in obj, and the image bytes and
                        // blender come back from their slots.
                        imageBytes = (byte[]) this.L$1;
                        imageBlender = (ImageBlender) this.L$0;
                        templateDeferred = (t0_2) this.L$3;
                        ResultKt.throwOnFailure(obj);
                        frameResult = obj;
                        break awaitFrame;
                    }
                    // Label 1 resumes with the image bytes in obj, then falls through to request
                    // the frame bytes.
                    imageBlender = (ImageBlender) this.L$1;
                    templateDeferred = (t0_2) this.L$0;
                    optionalDeferred = (t0_2) this.L$3;
                    ResultKt.throwOnFailure(obj);
                    imageResult = obj;
                } else {
                    ResultKt.throwOnFailure(obj);
                    CoroutineScope m0Var = (CoroutineScope) this.L$3;
                    PlacedFrame placedFrame = context;
                    // This request wraps the placed frame and is what TemplateExtractionJob passes
                    // to the session detector; its result is later cast to
                    // FrameCapture.DetectionResult.
                    FrameCapture.CaptureRequest2 captureRequest = new FrameCapture.CaptureRequest2(placedFrame);
                    CaptureSession session = pipeline;
                    BgrRawImage image = this.image;
                    t0_2 imageDeferred = i_2.b(m0Var, null, null, new ProcessImageLambda(session, image, null), 3, null);
                    optionalDeferred = i_2.b(m0Var, null, null, new OptionalResultJob(pipeline, null), 3, null);
                    templateDeferred = i_2.b(m0Var, null, null, new TemplateExtractionJob(pipeline, captureRequest, null), 3, null);
                    // The blender is read from the session once, before any suspension, so the
                    // final blend uses this object even if qualityChecker is reassigned in the
                    // meantime.
                    imageBlender = pipeline.qualityChecker;
                    // Live values are saved before label is set and c0 is called, because a
                    // suspended return drops the locals and re-entry can restore them only from
                    // these slots.
                    this.L$3 = optionalDeferred;
                    this.L$0 = templateDeferred;
                    this.L$1 = imageBlender;
                    this.label = 1;
                    // If c0 returns a value instead of the marker, execution continues without
                    // leaving the method.
                    imageResult = imageDeferred.c0(this);
                    if (imageResult == suspended) {
                        return suspended;
                    }
                }
                imageBytes = (byte[]) imageResult;
                this.L$3 = templateDeferred;
                this.L$0 = imageBlender;
                this.L$1 = imageBytes;
                this.label = 2;
                // The frame bytes come from the OptionalResultJob handle, which is the second one
                // read.
                frameResult = optionalDeferred.c0(this);
                if (frameResult == suspended) {
                    return suspended;
                }
            }
            // The slots are refilled with the three values still needed after the last step:
            // blender, image bytes and frame bytes.
            frameBytes = (byte[]) frameResult;
            this.L$3 = imageBlender;
            this.L$0 = imageBytes;
            this.L$1 = frameBytes;
            this.label = 3;
            detectionResult = templateDeferred.c0(this);
            if (detectionResult == suspended) {
                return suspended;
            }
        }
        // blend receives the image bytes, the frame-listener bytes and the detection result, in
        // that order.
        byte[] blended = imageBlender.blend(imageBytes, frameBytes, (FrameCapture.DetectionResult) detectionResult);
        // The timestamp comes from the PipelineResult given at construction, not from the image or
        // the placed frame.
        return new TrackSnapshot(this.faceSource.timestamp, this.image, this.face, blended, this.context);
    }
}

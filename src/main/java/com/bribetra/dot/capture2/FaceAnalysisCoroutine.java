/*
 * Enriches one detected face with quality, attribute, image and template results produced by four
 * child tasks started in the coroutine scope. The body is a resumable state machine. Label 0
 * launches the children and awaits the quality result. Labels 1 to 4 each resume after one await
 * and then move on to the next. The values still needed across a suspension are saved in scope,
 * L$0, L$1, L$2 and D$0. Each label fills these slots differently, so the restore code for a label
 * must match exactly what was stored just before its await.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.similarity.Template;
import com.bribetra.dot.image.BgrRawImage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

public final class FaceAnalysisCoroutine extends SuspendLambda implements Function2 {

    /**
     * Spill slots whose contents depend on label. Before the label-2 await, for example, scope
     * holds the image deferred, L$0 the template deferred, L$1 the face and L$2 the quality.
     */
    public Object L$0;
    public Object L$1;
    public Object L$2;
    /**
     * Carries the value passed as the first argument of copy$default across suspensions. It is set
     * to 0.0 at label 0 and never changed afterwards.
     */
    public double D$0;
    public int label;
    /**
     * Holds the CoroutineScope given to create until label 0 reads it. After that it is reused as
     * one more spill slot.
     */
    public Object scope;
    public final FaceDetector.Face $target;
    public final FaceTemplateDetector this$0;
    public final Handle $updateCallback;
    public final FaceDetectionQuery $query;

    public FaceAnalysisCoroutine(FaceTemplateDetector faceTemplateDetector, Handle listener, FaceDetectionQuery faceDetectionQuery, FaceDetector.Face face, Continuation completion) {
        super(2, completion);
        this.$target = face;
        this.this$0 = faceTemplateDetector;
        this.$updateCallback = listener;
        this.$query = faceDetectionQuery;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        FaceAnalysisCoroutine faceAnalysisCoroutine = new FaceAnalysisCoroutine(this.this$0, this.$updateCallback, this.$query, this.$target, completion);
        // The receiver scope is stored on the new instance so that the label-0 branch can launch
        // the child tasks in it.
        faceAnalysisCoroutine.scope = value;
        return faceAnalysisCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FaceAnalysisCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Starts quality, attribute, image and template analyses in parallel, then awaits them in turn
    // and copies their results into the target face.
    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        Object templateResult;
        double placeholder;
        BgrRawImage image;
        FaceAttribute attribute;
        FaceQuality quality;
        FaceDetector.Face face;
        Deferred templateDeferred;
        Object imageResult;
        imageReady: {
            Object attributeResult;
            Deferred imageDeferred;
            attributeReady: {
                Object qualityResult;
                Deferred attributeDeferred;
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            if (label != 3) {
                                // Label 4 resumes after the template await, so all four results
                                // are available. It restores them and builds the final face
                                // directly.
                                if (label == 4) {
                                    placeholder = this.D$0;
                                    image = (BgrRawImage) this.L$2;
                                    attribute = (FaceAttribute) this.L$1;
                                    quality = (FaceQuality) this.L$0;
                                    face = (FaceDetector.Face) this.scope;
                                    ResultKt.throwOnFailure(result);
                                    templateResult = result;
                                    return FaceDetector.Face.copy$default(face, placeholder, null, null, quality, null, attribute, image, (Template) templateResult, 23, null);
                                }
                                // A label outside 0 to 4 is an invalid resume and ends in an
                                // IllegalStateException.
                                int base = Integer.parseInt("-16");
                                throw new IllegalStateException(kotlin.text.d0_2.v(new byte[]{
                                        (byte) (base + 115), (byte) (base + 113), (byte) (base + 124), (byte) (base + 124),
                                        (byte) (base + 48), (byte) (base + 132), (byte) (base + 127), (byte) (base + 48),
                                        (byte) (base + 55), (byte) (base + 130), (byte) (base + 117), (byte) (base + 131),
                                        (byte) (base + 133), (byte) (base + 125), (byte) (base + 117), (byte) (base + 55),
                                        (byte) (base + 48), (byte) (base + 114), (byte) (base + 117), (byte) (base + 118),
                                        (byte) (base + 127), (byte) (base + 130), (byte) (base + 117), (byte) (base + 48),
                                        (byte) (base + 55), (byte) (base + 121), (byte) (base + 126), (byte) (base + 134),
                                        (byte) (base + 127), (byte) (base + 123), (byte) (base + 117), (byte) (base + 55),
                                        (byte) (base + 48), (byte) (base + 135), (byte) (base + 121), (byte) (base + 132),
                                        (byte) (base + 120), (byte) (base + 48), (byte) (base + 115), (byte) (base + 127),
                                        (byte) (base + 130), (byte) (base + 127), (byte) (base + 133), (byte) (base + 132),
                                        (byte) (base + 121), (byte) (base + 126), (byte) (base + 117)}));
                            }
                            // Label 3 resumes after the image await. Breaking out of imageReady
                            // skips the earlier awaits and continues with saving state and
                            // awaiting the template.
                            placeholder = this.D$0;
                            attribute = (FaceAttribute) this.L$2;
                            quality = (FaceQuality) this.L$1;
                            face = (FaceDetector.Face) this.L$0;
                            templateDeferred = (Deferred) this.scope;
                            ResultKt.throwOnFailure(result);
                            imageResult = result;
                            break imageReady;
                        }
                        // Label 2 resumes after the attribute await. Breaking out of
                        // attributeReady continues with the image await.
                        placeholder = this.D$0;
                        quality = (FaceQuality) this.L$2;
                        face = (FaceDetector.Face) this.L$1;
                        templateDeferred = (Deferred) this.L$0;
                        imageDeferred = (Deferred) this.scope;
                        ResultKt.throwOnFailure(result);
                        attributeResult = result;
                        break attributeReady;
                    }
                    // Label 1 resumes after the quality await. It restores the three pending
                    // deferreds and the face, then falls through to the attribute await.
                    placeholder = this.D$0;
                    face = (FaceDetector.Face) this.L$2;
                    templateDeferred = (Deferred) this.L$1;
                    imageDeferred = (Deferred) this.L$0;
                    attributeDeferred = (Deferred) this.scope;
                    ResultKt.throwOnFailure(result);
                    qualityResult = result;
                } else {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                    // All four children are started through i_2.b before the first await, so they
                    // can run concurrently. Their results are still collected in a fixed order:
                    // quality, then attribute, then image, then template. Only the quality task is
                    // built without the target face.
                    Deferred qualityDeferred = kotlinx.coroutines.i_2.b(coroutineScope, null, null, new FaceQualityTask(this.this$0, this.$updateCallback, this.$query, null), 3, null);
                    attributeDeferred = kotlinx.coroutines.i_2.b(coroutineScope, null, null, new FaceAttributeTask(this.this$0, this.$updateCallback, this.$query, this.$target, null), 3, null);
                    imageDeferred = kotlinx.coroutines.i_2.b(coroutineScope, null, null, new FaceImageTask(this.$query, this.$updateCallback, this.$target, null), 3, null);
                    templateDeferred = kotlinx.coroutines.i_2.b(coroutineScope, null, null, new DetectionFallbackTask(this.this$0, this.$updateCallback, this.$query, this.$target, null), 3, null);
                    face = this.$target;
                    this.scope = attributeDeferred;
                    this.L$0 = imageDeferred;
                    this.L$1 = templateDeferred;
                    this.L$2 = face;
                    // This 0.0 is the only value ever stored in D$0.
                    placeholder = 0.0;
                    this.D$0 = 0.0;
                    this.label = 1;
                    // If the await suspends, the marker is returned. The next call enters with
                    // label 1 and restores the slots written just above.
                    qualityResult = qualityDeferred.await(this);
                    if (qualityResult == suspended) {
                        return suspended;
                    }
                }
                quality = (FaceQuality) qualityResult;
                // Once the quality result is in hand, its deferred is no longer saved. The slots
                // now hold the remaining deferreds, the face and the quality result.
                this.scope = imageDeferred;
                this.L$0 = templateDeferred;
                this.L$1 = face;
                this.L$2 = quality;
                this.D$0 = placeholder;
                this.label = 2;
                attributeResult = attributeDeferred.await(this);
                if (attributeResult == suspended) {
                    return suspended;
                }
            }
            attribute = (FaceAttribute) attributeResult;
            // The slots are shifted again: the attribute deferred is dropped and the attribute
            // result is kept.
            this.scope = templateDeferred;
            this.L$0 = face;
            this.L$1 = quality;
            this.L$2 = attribute;
            this.D$0 = placeholder;
            this.label = 3;
            imageResult = imageDeferred.await(this);
            if (imageResult == suspended) {
                return suspended;
            }
        }
        image = (BgrRawImage) imageResult;
        // Only the template deferred is still pending, so every other saved value is now a
        // finished result.
        this.scope = face;
        this.L$0 = quality;
        this.L$1 = attribute;
        this.L$2 = image;
        this.D$0 = placeholder;
        this.label = 4;
        templateResult = templateDeferred.await(this);
        if (templateResult == suspended) {
            return suspended;
        }
        // Mask 23 is binary 10111, so parameters 0, 1, 2 and 4 keep the values already on face.
        // Only quality, attribute, image and template are replaced, which means the 0.0 in the
        // first position does not change the face.
        return FaceDetector.Face.copy$default(face, placeholder, null, null, quality, null, attribute, image, (Template) templateResult, 23, null);
    }
}

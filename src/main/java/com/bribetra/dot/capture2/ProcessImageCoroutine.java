/*
 * Coroutine body that encodes an image with the processor's JpegEncoder frame source, preferring
 * the image already held by the processor's controller and falling back to the request image. It
 * completes in one step without suspending. create rebinds the processor and the request to a new
 * continuation, and invoke runs create and then invokeSuspend.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera3.JpegEncoder;
import com.bribetra.dot.image.BgrRawImage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProcessImageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final MagnifEyeLivenessProcessor processor;
    public final BgrRawImage request;

    public ProcessImageCoroutine(MagnifEyeLivenessProcessor magnifEyeLivenessProcessor, BgrRawImage bgrRawImage, Continuation continuation) {
        super(2, continuation);
        this.processor = magnifEyeLivenessProcessor;
        this.request = bgrRawImage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ProcessImageCoroutine(this.processor, this.request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        return ((ProcessImageCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown before the encoder is touched.
        ResultKt.throwOnFailure(obj);
        JpegEncoder jpegEncoder = this.processor.frameSource;
        BgrRawImage imageHolder = this.processor.controller.imageHolder;
        // The controller's held image is used whenever it is non-null, so the request image is
        // encoded only when nothing is held.
        if (imageHolder == null) {
            imageHolder = this.request;
        }
        // The encoder's result goes unchanged to the awaiting caller.
        return jpegEncoder.encodeBgr(imageHolder);
    }
}

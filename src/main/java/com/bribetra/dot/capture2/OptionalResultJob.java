package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureCallbackHandler;

import k6.i0_2;
import k6.s_2;

import kotlin.coroutines.intrinsics.c_2;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.m0;

import o6.f_2;

import p6.k_2;

/**
 * Coroutine body that reads data from the session's frame listener when one is set.
 */
public final class OptionalResultJob extends k_2 implements Function2 {
    public final CaptureSession session;

    public OptionalResultJob(CaptureSession captureSession, f_2 continuation) {
        super(2, continuation);
        this.session = captureSession;
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        return new OptionalResultJob(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OptionalResultJob) create((m0) obj, (f_2) obj2)).invokeSuspend(i0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        // The field is read once so the null check and the getData call use the same listener.
        CaptureSession captureSession = this.session;
        CaptureCallbackHandler captureCallbackHandler = captureSession.frameListener;
        // With no listener the job completes with null instead of failing, so callers must accept
        // a null result.
        if (captureCallbackHandler != null) {
            return captureCallbackHandler.getData();
        }
        return null;
    }
}

/*
 * Coroutine body that reads the current data from a MagnifEyeLivenessProcessor's tracker. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend straight away;
 * the scope argument is never used. The body never suspends, so one call always produces the
 * result.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.camera2.CaptureCallbackHandler;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FetchDataLambda extends SuspendLambda implements Function2 {
    /**
     * Captured at construction and passed on by create and invoke, so every copy reads the same
     * processor.
     */
    public final MagnifEyeLivenessProcessor controller;

    public FetchDataLambda(MagnifEyeLivenessProcessor controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override public final Continuation create(Object value, Continuation completion) {
        return new FetchDataLambda(controller, completion);
    }

    @Override public final Object invoke(Object value, Object value2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation completion = (Continuation) value2;

        // A new instance for each invoke keeps each run's continuation separate.
        return new FetchDataLambda(controller, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object o) {
        // The suspended marker is fetched but not compared with anything, since no suspending call
        // follows.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows the failure if the resume value carries one.
        ResultKt.throwOnFailure(o);
        CaptureCallbackHandler tracker = controller.tracker;
        // The tracker is read when the body runs; null yields null, and otherwise the result is
        // whatever getData returns at that moment.
        return tracker != null ? tracker.getData() : null;
    }
}

/*
 * Shows the smile animation on the given overlay, waits 2600 ms, then hides it again.
 * invokeSuspend is a small state machine keyed on label. At label 0 it shows the animation and
 * suspends in delay. At label 1 it resumes once the delay has ended. Both paths end in
 * hideAnimation. Both create and invoke build a fresh instance bound to the same overlay, so every
 * run starts at label 0.
 */
package com.bribetra.dot.capture2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

public final class DelayedCaptureTask extends SuspendLambda implements Function2 {

    /**
     * Resume point of the state machine: 0 before the delay starts, 1 after the delay has been
     * entered.
     */
    public int label;
    public final SmileAnimationOverlay $controller;

    public DelayedCaptureTask(SmileAnimationOverlay smileAnimationOverlay, Continuation completion) {
        super(2, completion);
        this.$controller = smileAnimationOverlay;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DelayedCaptureTask(this.$controller, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new DelayedCaptureTask(this.$controller, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // The animation is shown before the label changes and the delay starts, so it stays
            // visible for the full 2600 ms.
            SmileAnimationOverlay.showAnimation(this.$controller);
            this.label = 1;
            // Setting label to 1 first matters: when delay suspends, the marker is returned and
            // the coroutine machinery later calls invokeSuspend again, which must take the label-1
            // branch. If delay returns without suspending, control falls straight through to
            // hideAnimation.
            if (DelayKt.delay(2600L, this) == suspended) {
                return suspended;
            }
        } else if (label != 1) {
            // Any label other than 0 or 1 is an invalid resume and ends in an
            // IllegalStateException.
            int base = Integer.parseInt("-111");
            throw new IllegalStateException(kotlin.text.d0_2.v(new byte[]{
                    (byte) (base + 210), (byte) (base + 208), (byte) (base + 219), (byte) (base + 219), (byte) (base + 143),
                    (byte) (base + 227), (byte) (base + 222), (byte) (base + 143), (byte) (base + 150), (byte) (base + 225),
                    (byte) (base + 212), (byte) (base + 226), (byte) (base + 228), (byte) (base + 220), (byte) (base + 212),
                    (byte) (base + 150), (byte) (base + 143), (byte) (base + 209), (byte) (base + 212), (byte) (base + 213),
                    (byte) (base + 222), (byte) (base + 225), (byte) (base + 212), (byte) (base + 143), (byte) (base + 150),
                    (byte) (base + 216), (byte) (base + 221), (byte) (base + 229), (byte) (base + 222), (byte) (base + 218),
                    (byte) (base + 212), (byte) (base + 150), (byte) (base + 143), (byte) (base + 230), (byte) (base + 216),
                    (byte) (base + 227), (byte) (base + 215), (byte) (base + 143), (byte) (base + 210), (byte) (base + 222),
                    (byte) (base + 225), (byte) (base + 222), (byte) (base + 228), (byte) (base + 227), (byte) (base + 216),
                    (byte) (base + 221), (byte) (base + 212)}));
        } else {
            // If the delay resumes with a failure, throwOnFailure rethrows it here and
            // hideAnimation below is not reached on that path.
            ResultKt.throwOnFailure(result);
        }
        SmileAnimationOverlay.hideAnimation(this.$controller);
        return Unit.INSTANCE;
    }
}

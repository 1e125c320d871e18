/*
 * Two-step coroutine that makes two animation views visible, starts their drawables, waits one
 * second, then calls MagnifEyeAnimator.playStartAnimation. The state field is the resume label: 0
 * runs the setup, 1 resumes after the delay, and any other value throws IllegalStateException. If
 * delay suspends, the method returns the suspended marker and is invoked again with state 1 after
 * the second has passed. The setup therefore runs at most once per instance, and the start
 * animation is played on both the direct and the resumed path.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.animation.AnimatedDrawableHandle;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

public final class ShowProgressLambda extends SuspendLambda implements Function2 {
    /**
     * Resume label shared between the first call and the resumption; it is 0 for a new instance.
     */
    public int state;
    public final MagnifEyeAnimator screen;

    public ShowProgressLambda(MagnifEyeAnimator screen, Continuation completion) {
        super(2, completion);
        this.screen = screen;
    }

    @Override public final Continuation create(Object value, Continuation completion) {
        return new ShowProgressLambda(screen, completion);
    }

    @Override public final Object invoke(Object value, Object value2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation completion = (Continuation) value2;

        return new ShowProgressLambda(screen, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object o) {
        Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = state;
        if (i != 0) {
            // Any label other than 0 or 1 cannot come from this body's own steps, so it throws.
            if (i != 1) {
                int parseInt = Integer.parseInt("123");
                byte b = (byte) (parseInt - 24);
                byte b1 = (byte) (parseInt - 15);
                byte b2 = (byte) (parseInt - 91);
                byte b3 = (byte) (parseInt - 7);
                byte b4 = (byte) (parseInt - 12);
                byte b5 = (byte) (parseInt - 84);
                byte b6 = (byte) (parseInt - 9);
                byte b7 = (byte) (parseInt - 22);
                byte b8 = (byte) (parseInt - 6);
                byte b9 = (byte) (parseInt - 18);
                byte b10 = (byte) (parseInt - 13);
                String s = kotlin.text.d0_2.v(new byte[]{b, (byte) (parseInt - 26), b1, b1, b2, b3, b4, b2, b5, b6, b7,
                        (byte) (parseInt - 8), b8, (byte) (parseInt - 14), b7, b5, b2, (byte) (parseInt - 25), b7,
                        (byte) (parseInt - 21), b4, b6, b7, b2, b5, b9, b10, (byte) (parseInt - 5), b4,
                        (byte) (parseInt - 16), b7, b5, b2, (byte) (parseInt - 4), b9, b3, (byte) (parseInt - 19), b2,
                        b, b4, b6, b4, b8, b3, b9, b10, b7});
                throw new IllegalStateException(s);
            }
            // Resuming after the delay: a failure such as cancellation is rethrown, so
            // playStartAnimation is skipped.
            ResultKt.throwOnFailure(o);
        } else {
            ResultKt.throwOnFailure(o);
            MagnifEyeAnimator this_run = screen;
            // 0 is View.VISIBLE. View A is shown before its drawable starts, then the same is done
            // for view B.
            this_run.fragment.getBinding().animationViewA.setVisibility(0);
            ((AnimatedDrawableHandle) this_run.animationStateA.getValue()).start();
            this_run.fragment.getBinding().animationViewB.setVisibility(0);
            ((AnimatedDrawableHandle) this_run.animationStateB.getValue()).start();
            // Set before delay is called, because delay may resume this continuation and the
            // resumed call must skip the setup.
            state = 1;
            // If delay finishes without suspending, execution falls through to the start animation
            // in the same call.
            if (DelayKt.delay(1000L, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        // Reached both by the direct fall-through and by the resumed call with label 1.
        MagnifEyeAnimator.playStartAnimation(screen);
        return Unit.INSTANCE;
    }
}

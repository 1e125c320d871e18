package com.bribetra.dot.support;

import kotlin.jvm.functions.Function2;
import kotlin.text.d0_2;

/**
 * Coroutine body that runs the cache's evaluation under cache.timeoutMillis. invoke builds a fresh
 * instance for each call, so label always starts at 0.
 */
public final class CacheExpiryTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public int label;
    public final TimedContext cache;

    public CacheExpiryTask(TimedContext cache, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cache = cache;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendCoroutineUninterceptedOrReturn = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int currentLabel = this.label;
        if (currentLabel == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            try {
                // Set before the call so that a resumption enters the label 1 branch.
                this.label = 1;
                // If the call suspends it returns the marker, which is passed up. Any other value
                // is returned directly as the result.
                Object withTimeoutOrNull = kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(cache.timeoutMillis, new EvaluateCoroutine(cache, null), this);
                return withTimeoutOrNull == suspendCoroutineUninterceptedOrReturn ? suspendCoroutineUninterceptedOrReturn : withTimeoutOrNull;
            } catch (kotlinx.coroutines.TimeoutCancellationException unused) {

                // A b3 thrown while starting the call is reported as TIMED_OUT and not propagated.
                return CheckResult2.TIMED_OUT;
            }
        } else if (currentLabel == 1) {
            try {
                kotlin.ResultKt.throwOnFailure(result);
                // Resumed after suspension. The delivered value is cast to CheckResult2.
                return (CheckResult2) result;
            } catch (kotlinx.coroutines.TimeoutCancellationException unused) {
                return CheckResult2.TIMED_OUT;
            }
        } else {
            // Only labels 0 and 1 are valid. Any other value is an invalid resume and fails with
            // IllegalStateException.
            int parseInt = Integer.parseInt("14");
            byte plus85 = (byte) (parseInt + 85);
            byte plus94 = (byte) (parseInt + 94);
            byte plus18 = (byte) (parseInt + 18);
            byte plus102 = (byte) (parseInt + 102);
            byte plus97 = (byte) (parseInt + 97);
            byte plus25 = (byte) (parseInt + 25);
            byte plus100 = (byte) (parseInt + 100);
            byte plus87 = (byte) (parseInt + 87);
            byte plus103 = (byte) (parseInt + 103);
            byte plus91 = (byte) (parseInt + 91);
            byte plus96 = (byte) (parseInt + 96);
            throw new IllegalStateException(d0_2.v(new byte[]{plus85, (byte) (parseInt + 83), plus94, plus94, plus18, plus102, plus97, plus18, plus25, plus100, plus87, (byte) (parseInt + 101), plus103, (byte) (parseInt + 95), plus87, plus25, plus18, (byte) (parseInt + 84), plus87, (byte) (parseInt + 88), plus97, plus100, plus87, plus18, plus25, plus91, plus96, (byte) (parseInt + 104), plus97, (byte) (parseInt + 93), plus87, plus25, plus18, (byte) (parseInt + 105), plus91, plus102, (byte) (parseInt + 90), plus18, plus85, plus97, plus100, plus97, plus103, plus102, plus91, plus96, plus87}));
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the cache carries over. The value argument is ignored.
        return new CacheExpiryTask(cache, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        return ((CacheExpiryTask) this.create(p1, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}

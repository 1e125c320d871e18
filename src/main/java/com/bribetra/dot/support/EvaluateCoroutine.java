/*
 * Runs one suspendable check for a TimedContext. It asks the owner's ApiClient to fetch with a
 * decoded key and a null second argument. The result becomes CheckResult.POSITIVE only when it is
 * an IntOutcome whose value is in KnownCodes.codes, and NEGATIVE otherwise. label is 0 before the
 * fetch and 1 after it, so a resumed call skips straight to the result passed in, and any other
 * label throws IllegalStateException.
 */
package com.bribetra.dot.support;

import kotlin.jvm.functions.Function2;
import kotlin.text.d0_2;

public final class EvaluateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public int label;
    public final TimedContext owner;

    public EvaluateCoroutine(TimedContext timedContext, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = timedContext;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Makes a fresh coroutine bound to the same owner; the obj argument is not used.
        return new EvaluateCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call starts a new coroutine at label 0 rather than reusing this one, so separate
        // calls never share progress.
        return new EvaluateCoroutine(this.owner, (kotlin.coroutines.Continuation) obj2).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int state = this.label;
        Object result;
        if (state != 0) {
            if (state != 1) {
                int seed = Integer.parseInt("127");
                byte minus28 = (byte) (seed - 28);
                byte minus19 = (byte) (seed - 19);
                byte minus95 = (byte) (seed - 95);
                byte minus11 = (byte) (seed - 11);
                byte minus16 = (byte) (seed - 16);
                byte minus88 = (byte) (seed - 88);
                byte minus13 = (byte) (seed - 13);
                byte minus26 = (byte) (seed - 26);
                byte minus10 = (byte) (seed - 10);
                byte minus22 = (byte) (seed - 22);
                byte minus17 = (byte) (seed - 17);
                String message = d0_2.v(new byte[]{minus28, (byte) (seed - 30), minus19, minus19, minus95, minus11, minus16, minus95, minus88, minus13, minus26, (byte) (seed - 12), minus10, (byte) (seed - 18), minus26, minus88, minus95, (byte) (seed - 29), minus26, (byte) (seed - 25), minus16, minus13, minus26, minus95, minus88, minus22, minus17, (byte) (seed - 9), minus16, (byte) (seed - 20), minus26, minus88, minus95, (byte) (seed - 8), minus22, minus11, (byte) (seed - 23), minus95, minus28, minus16, minus13, minus16, minus10, minus11, minus22, minus17, minus26});
                throw new IllegalStateException(message);
            }
            // This is the resume path: obj is the fetch result, or a failure that throwOnFailure
            // rethrows.
            kotlin.ResultKt.throwOnFailure(obj);
            result = obj;
        } else {
            kotlin.ResultKt.throwOnFailure(obj);
            ApiClient apiClient = this.owner.context;
            // The label is set before calling fetch so that, if fetch suspends, the next
            // invokeSuspend takes the resumed branch instead of fetching again.
            this.label = 1;
            int seed = Integer.parseInt("111");
            byte seedByte = (byte) seed;
            byte minus1 = (byte) (seed - 1);
            result = apiClient.fetch(d0_2.v(new byte[]{(byte) (seed + 5), seedByte, (byte) (seed - 4), (byte) (seed - 10), minus1, (byte) (seed - 6), minus1, (byte) (seed - 9), seedByte}), null, this);
            // fetch returned the suspension marker. Passing it up tells the caller that this
            // coroutine will be resumed later with the real result.
            if (result == suspended) {
                return suspended;
            }
        }
        Outcome outcome = (Outcome) result;
        // A result that is not an IntOutcome, such as EmptyOutcome, gives NEGATIVE, as does an
        // IntOutcome whose value is not in the set.
        if (outcome instanceof IntOutcome) {
            if (KnownCodes.codes.contains(((IntOutcome) outcome).value)) {
                return CheckResult.POSITIVE;
            }
            return CheckResult.NEGATIVE;
        }
        return CheckResult.NEGATIVE;
    }
}

package com.bribetra.dot.support;

import kotlin.jvm.functions.Function2;
import kotlin.text.d0_2;

/**
 * Coroutine body that stores one event through the provider's DataStore and completes with
 * kotlin.Unit.INSTANCE. The value returned by submit is never used.
 */
public final class ProviderCallTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final EventDispatcher provider;
    public final DataStore.Event request;

    public ProviderCallTask(EventDispatcher provider, DataStore.Event request, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.provider = provider;
        this.request = request;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendCoroutineUninterceptedOrReturn = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int currentLabel = this.label;
        if (currentLabel == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            DataStore dataStore = provider.getSource();
            // Set before the call so that resuming lands in the label 1 branch.
            this.label = 1;
            // If submit suspended, the marker is passed up. Otherwise the step finishes at once.
            return dataStore.submit(request, this) == suspendCoroutineUninterceptedOrReturn ? suspendCoroutineUninterceptedOrReturn : kotlin.Unit.INSTANCE;
        } else if (currentLabel == 1) {
            kotlin.ResultKt.throwOnFailure(result);
            return kotlin.Unit.INSTANCE;
        } else {
            // Only labels 0 and 1 are valid. Anything else is an invalid resume and throws.
            int parseInt = Integer.parseInt("19");
            byte plus80 = (byte) (parseInt + 80);
            byte plus89 = (byte) (parseInt + 89);
            byte plus13 = (byte) (parseInt + 13);
            byte plus97 = (byte) (parseInt + 97);
            byte plus92 = (byte) (parseInt + 92);
            byte plus20 = (byte) (parseInt + 20);
            byte plus95 = (byte) (parseInt + 95);
            byte plus82 = (byte) (parseInt + 82);
            byte plus98 = (byte) (parseInt + 98);
            byte plus86 = (byte) (parseInt + 86);
            byte plus91 = (byte) (parseInt + 91);
            throw new IllegalStateException(d0_2.v(new byte[]{plus80, (byte) (parseInt + 78), plus89, plus89, plus13, plus97, plus92, plus13, plus20, plus95, plus82, (byte) (parseInt + 96), plus98, (byte) (parseInt + 90), plus82, plus20, plus13, (byte) (parseInt + 79), plus82, (byte) (parseInt + 83), plus92, plus95, plus82, plus13, plus20, plus86, plus91, (byte) (parseInt + 99), plus92, (byte) (parseInt + 88), plus82, plus20, plus13, (byte) (parseInt + 100), plus86, plus97, (byte) (parseInt + 85), plus13, plus80, plus92, plus95, plus92, plus98, plus97, plus86, plus91, plus82}));
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Carries over provider and request. The value argument is ignored.
        return new ProviderCallTask(provider, request, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        return ((ProviderCallTask) this.create(p1, continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }
}

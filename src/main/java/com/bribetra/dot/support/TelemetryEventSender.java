package com.bribetra.dot.support;

import com.bribetra.dot.core.Logger;
import com.bribetra.dot.core.telemetry.posthog.PostHogService;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.text.d0_2;

/**
 * Coroutine body that sends one event through the reporter's PostHogService. An IOException from
 * the send is logged and swallowed, so the task completes with kotlin.Unit.INSTANCE either way. Other
 * exceptions propagate to the caller.
 */
public final class TelemetryEventSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final CaptureSession sender;
    public final PostHogService.Event event;

    public TelemetryEventSender(CaptureSession sender, PostHogService.Event event, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sender = sender;
        this.event = event;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendCoroutineUninterceptedOrReturn = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int currentLabel = this.label;
        IOException failure;
        if (currentLabel == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            try {
                // Lets the IOException handler compile; the Kotlin callee throws it without declaring it.
                if (false) {
                    throw (IOException) null;
                }
                PostHogService postHogClient = this.sender.getPostHogClient();
                List listOf = kotlin.collections.CollectionsKt.listOf(event);
                // Set before the call so that a resumption enters the label 1 branch.
                this.label = 1;
                // If sendEvents suspends, the marker is passed up. Otherwise the send is already
                // done.
                return postHogClient.sendEvents(listOf, this) == suspendCoroutineUninterceptedOrReturn ? suspendCoroutineUninterceptedOrReturn : kotlin.Unit.INSTANCE;
            } catch (IOException e) {
                failure = e;
            }
        } else if (currentLabel == 1) {
            try {
                // Lets the IOException handler compile; the resumed call's failure may carry it.
                if (false) {
                    throw (IOException) null;
                }
                kotlin.ResultKt.throwOnFailure(result);
                return kotlin.Unit.INSTANCE;
            } catch (IOException e) {
                failure = e;
            }
        } else {
            // Labels other than 0 and 1 mean an invalid resume.
            int parseInt = Integer.parseInt("36");
            byte plus63 = (byte) (parseInt + 63);
            byte plus72 = (byte) (parseInt + 72);
            byte minus4 = (byte) (parseInt - 4);
            byte plus80 = (byte) (parseInt + 80);
            byte plus75 = (byte) (parseInt + 75);
            byte plus3 = (byte) (parseInt + 3);
            byte plus78 = (byte) (parseInt + 78);
            byte plus65 = (byte) (parseInt + 65);
            byte plus81 = (byte) (parseInt + 81);
            byte plus69 = (byte) (parseInt + 69);
            byte plus74 = (byte) (parseInt + 74);
            throw new IllegalStateException(d0_2.v(new byte[]{plus63, (byte) (parseInt + 61), plus72, plus72, minus4, plus80, plus75, minus4, plus3, plus78, plus65, (byte) (parseInt + 79), plus81, (byte) (parseInt + 73), plus65, plus3, minus4, (byte) (parseInt + 62), plus65, (byte) (parseInt + 66), plus75, plus78, plus65, minus4, plus3, plus69, plus74, (byte) (parseInt + 82), plus75, (byte) (parseInt + 71), plus65, plus3, minus4, (byte) (parseInt + 83), plus69, plus80, (byte) (parseInt + 68), minus4, plus63, plus75, plus78, plus75, plus81, plus80, plus69, plus74, plus65}));
        }
        // Reached only after an IOException was caught above. Every other path returns or throws,
        // so failure is always set here.
        String TAG = CaptureSession.Companion.getTAG();
        int parseInt = Integer.parseInt("-30");
        byte plus131 = (byte) (parseInt + 131);
        byte plus140 = (byte) (parseInt + 140);
        byte plus130 = (byte) (parseInt + 130);
        byte plus135 = (byte) (parseInt + 135);
        byte plus62 = (byte) (parseInt + 62);
        byte plus146 = (byte) (parseInt + 146);
        byte plus138 = (byte) (parseInt + 138);
        // The exception goes to the logger along with the message. Execution then returns normally
        // and does not rethrow.
        Logger.log(TAG, d0_2.v(new byte[]{(byte) (parseInt + 113), plus131, plus140, plus130, plus135, plus140, (byte) (parseInt + 133), plus62, plus146, plus131, plus138, plus131, (byte) (parseInt + 139), plus131, plus146, (byte) (parseInt + 144), (byte) (parseInt + 151), plus62, plus131, (byte) (parseInt + 148), plus131, plus140, plus146, plus62, (byte) (parseInt + 132), (byte) (parseInt + 127), plus135, plus138, plus131, plus130, (byte) (parseInt + 76)}), failure);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Carries over sender and event. The value argument is ignored.
        return new TelemetryEventSender(sender, event, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        return ((TelemetryEventSender) this.create(p1, continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }
}

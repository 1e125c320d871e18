/*
 * Runs a coroutine body that starts one async CoordinatedResultJob for each element of faces, all
 * sharing the same pipeline. It then suspends in awaitAll and returns the results as a list in
 * input order; awaitAll rethrows if any job fails. invoke builds a fresh instance through create,
 * which stores the CoroutineScope receiver in item, and then starts invokeSuspend. label tells the
 * body whether it is starting (0) or resuming after awaitAll (1). Every element must be a
 * FrameSnapshot, or the cast throws ClassCastException.
 */
package com.bribetra.dot.capture2;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

public final class CollectFacesSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Starts at 0 and is set to 1 just before the awaitAll suspension, so that a resumed call
     * takes case 1. Any other value reaches the default branch, which throws.
     */
    public int label;

    /**
     * Holds the CoroutineScope receiver that create puts here; case 0 uses it to launch the async
     * jobs.
     */
    public Object item;

    public final List faces;
    public final MultiRangeLivenessAnalyzer pipeline;

    public CollectFacesSuspendLambda(List faces, MultiRangeLivenessAnalyzer pipeline, Continuation completion) {
        super(2, completion);

        this.faces = faces;
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendedValue = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);

                CoroutineScope scope = (CoroutineScope) this.item;

                List allFaces = this.faces;
                MultiRangeLivenessAnalyzer pipeline = this.pipeline;

                // Presizes the list to the input's size when it is a Collection, or to 10
                // otherwise.
                List deferredList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allFaces, 10));

                for (Object face : allFaces) {
                    // Mask 3 leaves both context and start at their defaults, so each job inherits
                    // the scope's context and starts at once, running concurrently with the
                    // others.
                    Deferred deferredJob = BuildersKt.async$default(scope, null, null, new CoordinatedResultJob((FrameSnapshot) face, pipeline, null), 3, null);

                    deferredList.add(deferredJob);
                }

                // Must be set before awaitAll, because a suspended call resumes through
                // invokeSuspend and has to land in case 1.
                this.label = 1;

                Object resultValue = AwaitKt.awaitAll(deferredList, this);

                // The suspended marker is passed up so the caller suspends as well; any other
                // value is the finished result list.
                if (resultValue == suspendedValue) {
                    return suspendedValue;
                }

                return resultValue;
            case 1:
                // On resumption this rethrows a failed await; otherwise result is already the list
                // of job results.
                ResultKt.throwOnFailure(result);

                return result;
            default:
                // Reached only for an unexpected label; it throws IllegalStateException with a
                // message assembled from bytes.
                int parseInt = Integer.parseInt("-28");
                byte b = (byte) (parseInt + 127);
                byte b1 = (byte) (parseInt + 136);
                byte b2 = (byte) (parseInt + 60);
                byte b3 = (byte) (parseInt + 144);
                byte b4 = (byte) (parseInt + 139);
                byte b5 = (byte) (parseInt + 67);
                byte b6 = (byte) (parseInt + 142);
                byte b7 = (byte) (parseInt + 129);
                byte b8 = (byte) (parseInt + 145);
                byte b9 = (byte) (parseInt + 133);
                byte b10 = (byte) (parseInt + 138);
                String message = StringsKt.decodeToString(new byte[]{b, (byte) (parseInt + 125), b1, b1, b2, b3, b4, b2, b5, b6, b7,
                        (byte) (parseInt + 143), b8, (byte) (parseInt + 137), b7, b5, b2, (byte) (parseInt + 126), b7,
                        (byte) (parseInt + 130), b4, b6, b7, b2, b5, b9, b10, (byte) (parseInt + 146), b4,
                        (byte) (parseInt + 135), b7, b5, b2, (byte) (parseInt + 147), b9, b3, (byte) (parseInt + 132), b2,
                        b, b4, b6, b4, b8, b3, b9, b10, b7});
                throw new IllegalStateException(message);
        }
    }

    @Override
    public final Continuation create(Object scope, Continuation<?> completion) {
        CollectFacesSuspendLambda lambda = new CollectFacesSuspendLambda(this.faces, this.pipeline, completion);

        // Without this the new instance would find item null in case 0.
        lambda.item = scope;

        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke builds a new instance, so separate runs never share label or item.
        return ((CollectFacesSuspendLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

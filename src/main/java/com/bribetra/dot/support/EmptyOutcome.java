/*
 * A stateless Outcome, shared through the instance field, for results that carry no value.
 */
package com.bribetra.dot.support;

public final class EmptyOutcome implements Outcome {
    public static final EmptyOutcome instance = new EmptyOutcome();
}

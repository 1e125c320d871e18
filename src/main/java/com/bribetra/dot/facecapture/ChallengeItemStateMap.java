/*
 * Abstract base type with no members, declared only to be extended.
 */
package com.bribetra.dot.facecapture;

public abstract class ChallengeItemStateMap {
}

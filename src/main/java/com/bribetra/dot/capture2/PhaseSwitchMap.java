/*
 * Maps Phase ordinals to case numbers: PRE_CANDIDATE_SELECTION gives 1, CANDIDATE_SELECTION gives
 * 2, and every other phase gives 0. Each write is guarded by NoSuchFieldError, so a missing Phase
 * constant leaves its slot at 0 instead of failing class initialization.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.commons.autocapture.Phase;

public abstract class PhaseSwitchMap {
    public static final int[] $SwitchMap$com$bribetra$dot$face$commons$autocapture$Phase;

    static {
        int[] map = new int[Phase.values().length];
        try {
            map[Phase.PRE_CANDIDATE_SELECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Phase.CANDIDATE_SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bribetra$dot$face$commons$autocapture$Phase = map;
    }
}

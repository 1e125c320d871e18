package com.syvonix.lib.bizapi.event;

/**
 * Posted by the liveness page before it leaves, so the verify host pops its back stack.
 */
public class JumpEvent {
    public String target;

    public JumpEvent(String target) {
        this.target = target;
    }
}

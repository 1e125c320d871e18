/*
 * Event carrying one boolean flag, white, which is supplied at construction.
 */
package com.syvonix.lib.bizapi.event;

public class SetBarEvent {
    public boolean white;

    public SetBarEvent(boolean white) {
        this.white = white;
    }
}

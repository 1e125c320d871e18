/*
 * Event carrying one class name string, set through its constructor.
 */
package com.syvonix.lib.bizapi.event;

public class FinishActivityEvent {
    public String className;

    public FinishActivityEvent(String className) {
        this.className = className;
    }
}

/*
 * Event with one public boolean, accept, which starts as false.
 */
package com.syvonix.lib.bizapi.event;

public class AcceptTermEvent {
    public boolean accept = false;
}

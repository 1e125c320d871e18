/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.syvonix.lib.bizapi.event;

public class DoRealApplyKycByEtbEvent {

}

/*
 * Event holding one public string field, event, which starts null.
 */
package com.syvonix.lib.bizapi.event;

public class JsapiTCAgreement {
    public String event;
}

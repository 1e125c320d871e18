package com.syvonix.lib.bizapi.event;

public class JsapiTitleEvent {
    public String title;

    /**
     * The title a JS API page asks the native page hosting it to show in its toolbar.
     */
    public JsapiTitleEvent(String title) {
        this.title = title;
    }
}

package com.syvonix.lib.debug.release;

public final class R {
    private R() {
    }
}

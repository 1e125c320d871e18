package com.syvonix.monitor;

public final class R {
    private R() {}
}

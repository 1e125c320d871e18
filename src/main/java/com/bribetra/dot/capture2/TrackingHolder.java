package com.bribetra.dot.capture2;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackingHolder {
    /**
     * Keeps the current UI state together with the callbacks waiting for the capture to stop.
     */
    public SessionTag current;
    public final ArrayList<Function0<Unit>> links = new ArrayList<>();
}

/*
 * Holds the current ResultCallback, null until assigned, and an initially empty entry list.
 */
package com.bribetra.dot.capture2;

import java.util.ArrayList;

public final class EntryHolder {
    public ResultCallback current;
    public final ArrayList entries = new ArrayList<>();
}

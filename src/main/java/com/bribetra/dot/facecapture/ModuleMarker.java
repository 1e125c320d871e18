/*
 * Final class with no members; it defines no behaviour.
 */
package com.bribetra.dot.facecapture;

public final class ModuleMarker {
}

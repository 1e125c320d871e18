/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.bribetra.dot.capture2;

public final class PipelineHolder {
}

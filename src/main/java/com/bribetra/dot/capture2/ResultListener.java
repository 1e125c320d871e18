/*
 * Callback contract that receives one ResultCallback for each result.
 */
package com.bribetra.dot.capture2;

public interface ResultListener {
    void onResult(ResultCallback result);
}

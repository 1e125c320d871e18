/*
 * Singleton function that returns the current wall-clock time in epoch milliseconds.
 */
package com.bribetra.dot.support

object CurrentTimeSupplier : () -> Long {

    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

}

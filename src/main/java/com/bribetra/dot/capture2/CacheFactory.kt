/*
 * Singleton factory function that builds a new ScoreCalculator on every invocation.
 */
package com.bribetra.dot.capture2

internal object CacheFactory : ()->ScoreCalculator {
    override operator fun invoke() = ScoreCalculator()
}

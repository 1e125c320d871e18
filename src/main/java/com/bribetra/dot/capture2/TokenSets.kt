/*
 * Pairs an unordered set of InAppLatch tokens with a second, insertion-ordered set.
 */
package com.bribetra.dot.capture2

internal data class TokenSets(val tokens: Set<InAppLatch>, val orderedTokens: LinkedHashSet<InAppLatch>)

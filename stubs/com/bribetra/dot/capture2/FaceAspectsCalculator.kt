// Stand-in for the capture engine's internal class FaceAspectsCalculator, which is not in the tree.
// FaceMatcherConfig holds one and calls none of its members (it works the aspects out itself).
package com.bribetra.dot.capture2

internal class FaceAspectsCalculator

package com.bribetra.dot.camera2

import android.util.Size
import org.junit.Assert.assertTrue
import org.junit.Test

class ResolutionTest {
    @Test
    fun aFourByThreeSizeFitsWithinTheUncappedResolution() {
        assertTrue(Resolution(Size(4000, 3000)).fitsWithin(Resolution(Integer.MAX_VALUE)))
    }
}

package com.bribetra.dot.face.commons.ui.newarchitecture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.bribetra.dot.face.commons.ui.PlaceholderView as LivenessPlaceholderView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaceholderViewTest {

    private fun drawn(view: View, width: Int, height: Int): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun aRatioSetBeforeLayoutShowsTheCircleAtTheLaidOutSize() {
        val view = PlaceholderView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.updateRatioAndSelection(0.5, false)

        // the overlay around a clear circle in the middle, also after a resize
        drawn(view, 200, 100).let {
            assertNotEquals(Color.TRANSPARENT, it.getPixel(5, 5))
            assertEquals(Color.TRANSPARENT, it.getPixel(100, 50))
        }
        drawn(view, 100, 300).let {
            assertNotEquals(Color.TRANSPARENT, it.getPixel(50, 20))
            assertEquals(Color.TRANSPARENT, it.getPixel(50, 150))
        }
    }

    @Test
    fun theLivenessPlaceholderSetUpBeforeLayoutShowsItsCircleOnceLaidOut() {
        val view = LivenessPlaceholderView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        view.setup(0.5)

        drawn(view, 200, 300).let {
            assertNotEquals(Color.TRANSPARENT, it.getPixel(5, 5))
            assertEquals(Color.TRANSPARENT, it.getPixel(100, 150))
        }
    }
}

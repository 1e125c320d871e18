package com.bribetra.dot.document.autocapture.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.document.autocapture.DetectionPosition
import com.bribetra.dot.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetectionViewTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun drawn(view: DetectionView): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 100)
        return Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun outlinesTheDetectedDocumentAndNothingElse() {
        val view = DetectionView(context, Robolectric.buildAttributeSet().build())
        drawn(view)
        view.position = DetectionPosition(PointDouble(0.25, 0.2), PointDouble(0.75, 0.2), PointDouble(0.75, 0.8), PointDouble(0.25, 0.8))
        val bitmap = drawn(view)

        // the middle of the top edge is on the outline, the centre stays clear
        assertEquals(Color.green(ContextCompat.getColor(context, R.color.dot_detection_layer)).toFloat(),
            Color.green(bitmap.getPixel(100, 20)).toFloat(), 2f)
        assertTrue(Color.alpha(bitmap.getPixel(100, 20)) > 0)
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(100, 50))

        view.position = null
        assertEquals(Color.TRANSPARENT, drawn(view).getPixel(100, 20))
    }
}

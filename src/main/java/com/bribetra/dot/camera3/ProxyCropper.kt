/*
 * Turns a captured BGRA frame and the camera ImageProxy it came from into a PlacedFrame holding a
 * cropped copy of the proxy's Y, U and V planes. convert first checks the frame size against the
 * rotated proxy size, or against the region scaled to it. It then asks the ImageCropper for a crop
 * that must be 200 by 200. The crop position is shifted by the region's offset, mapped into the
 * proxy's unrotated buffer layout with rotatePoint, rounded down to even and bounds-checked before
 * the planes are copied. rotatePoint runs a second time on the unshifted position to give the
 * returned frame position.
 */
package com.bribetra.dot.camera3

import androidx.camera.core.ImageProxy

import com.bribetra.dot.core.geometry.PointInt
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.pixelCount
import com.bribetra.dot.image.rotate

import kotlin.math.roundToInt
import kotlin.text.d0_2

/**
 * The cropper and the optional region are fixed for the converter's lifetime; convert multiplies
 * the region's left and top by the rotated frame's width and height, so they act as fractions of
 * that frame.
 */
internal class ProxyCropper(

    private val validator: CameraUtils,

    private val cropper: ImageCropper,

    private val region: RectangleDouble?,

    ) : ImageConverter {

    /**
     * Throws IllegalStateException when the frame or crop size is wrong, and
     * IllegalArgumentException when the crop position or size fails the checks, runs past the
     * proxy's far edges, or the rotation is not one rotatePoint accepts.
     */
    override fun convert(image: BgraRawImage, proxy: ImageProxy, rectangle: RectangleDouble?): PlacedFrame {

        // proxySize is the proxy's width and height passed through rotate with the proxy's
        // rotation degrees; without a region the captured image must have exactly this size.
        val proxySize = ImageSize(proxy.width, proxy.height).rotate(ImageRotation.of(proxy.imageInfo.rotationDegrees))

        // The let block ends in an if statement, so it yields Unit rather than null, and the run
        // branch runs only when region itself is null.
        region?.let {

            // With a region, the frame is expected at the region's scaled size with each side
            // rounded to the nearest integer, so a width of 239.6 must arrive as 240.
            val regionSize = RectangleScaler.scaleRectangle(it, proxySize)

            val expectedSize = ImageSize(
                regionSize.width.roundToInt(),
                regionSize.height.roundToInt()
            )

            // VALIDATION - Captured frame must be scaled to the expected region size
            if (image.size != expectedSize) {
                throw IllegalStateException(d0_2.v(byteArrayOf()))
            }
        } ?: run {

            // VALIDATION - Captured frame must match the rotated camera frame size
            if (image.size != proxySize) {
                throw IllegalStateException(d0_2.v(byteArrayOf()))
            }

        }

        // The crop is computed in the captured image's coordinates; rectangle is passed through
        // unchanged and is separate from the region field.
        val cropRegion = cropper.crop(image, rectangle)

        // Only an exactly 200 by 200 crop is accepted; because it is square, the same size serves
        // rotatePoint and the bounds checks in either orientation.
        if (cropRegion.size.width != 200) {
            throw IllegalStateException(d0_2.v(byteArrayOf()))
        }

        if (cropRegion.size.height != 200) {
            val key = Integer.parseInt("104")
            throw IllegalStateException(
                d0_2.v(
                    byteArrayOf(
                        (key - 37).toByte(), key.toByte(), (key - 3).toByte(), (key - 5).toByte(),
                        (key + 3).toByte(), (key - 72).toByte(), (key - 2).toByte(), (key - 7).toByte(),
                        (key + 1).toByte(), (key + 4).toByte(), (key - 3).toByte(), (key - 4).toByte(),
                        (key - 58).toByte()
                    )
                )
            )
        }

        // CALCULATE TRUE LEFT / TOP (No rotation)
        var trueLeft = cropRegion.position.x
        var trueTop = cropRegion.position.y

        // With a region the captured image covers only that region, so its left and top, scaled by
        // proxySize and rounded, are added to reach whole-frame coordinates; for example, a left
        // of 0.25 with a width of 480 adds 120.
        region?.let {
            val fixWidth = it.left.times(proxySize.width).roundToInt()
            val fixHeight = it.top.times(proxySize.height).roundToInt()

            // Shift the position by the region's offset within the whole frame
            trueLeft += fixWidth
            trueTop += fixHeight
        }

        // Maps the top-left corner from the rotated frame into the proxy's unrotated buffer, the
        // layout the planes are read in; with 90 degrees, proxySize 480 by 640 and position (100,
        // 40), the result is (40, 180).
        val newPosition = rotatePoint(
            PointInt(trueLeft, trueTop),
            proxySize,
            cropRegion.size,
            proxy.imageInfo.rotationDegrees
        )

        // Round the position down to even coordinates
        val previewLeft = if (newPosition.x.mod(2) == 0) newPosition.x else newPosition.x - 1
        val previewTop = if (newPosition.y.mod(2) == 0) newPosition.y else newPosition.y - 1

        // Chroma samples cover two by two pixel blocks, so an even origin keeps each U and V
        // sample aligned with its Y block and makes the halving in uvStart exact; mod keeps the
        // remainder non-negative, so 121 becomes 120 and -3 becomes -4.
        val previewPosition = PointInt(previewLeft, previewTop)

        // The bounds checks below compare against proxy.width and proxy.height, the unrotated
        // buffer size, because previewPosition is already in that layout.
        val size = cropRegion.size

        // VALIDATION - Preview position must be even
        if (previewPosition.x % 2 != 0) {
            val key = Integer.parseInt("23")
            throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        (key + 92).toByte(), (key + 93).toByte(), (key + 74).toByte(), (key + 91).toByte(),
                        (key + 93).toByte(), (key + 65).toByte(), (key + 9).toByte(), (key + 86).toByte(),
                        (key + 94).toByte(), (key + 92).toByte(), (key + 93).toByte(), (key + 9).toByte(),
                        (key + 75).toByte(), (key + 78).toByte(), (key + 9).toByte(), (key + 78).toByte(),
                        (key + 95).toByte(), (key + 78).toByte(), (key + 87).toByte(), (key + 9).toByte(),
                        (key + 87).toByte(), (key + 94).toByte(), (key + 86).toByte(), (key + 75).toByte(),
                        (key + 78).toByte(), (key + 91).toByte()
                    )
                )
            )
        }
        if (previewPosition.y % 2 != 0) {
            val key = Integer.parseInt("6")
            throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        (key + 109).toByte(), (key + 110).toByte(), (key + 91).toByte(), (key + 108).toByte(),
                        (key + 110).toByte(), (key + 83).toByte(), (key + 26).toByte(), (key + 103).toByte(),
                        (key + 111).toByte(), (key + 109).toByte(), (key + 110).toByte(), (key + 26).toByte(),
                        (key + 92).toByte(), (key + 95).toByte(), (key + 26).toByte(), (key + 95).toByte(),
                        (key + 112).toByte(), (key + 95).toByte(), (key + 104).toByte(), (key + 26).toByte(),
                        (key + 104).toByte(), (key + 111).toByte(), (key + 103).toByte(), (key + 92).toByte(),
                        (key + 95).toByte(), (key + 108).toByte()
                    )
                )
            )
        }

        // VALIDATION - Size must be even
        if (size.width % 2 != 0) {
            val key = Integer.parseInt("-72")
            throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        (key + 171).toByte(), (key + 186).toByte(), (key + 183).toByte(), (key + 184).toByte(),
                        (key + 159).toByte(), (key + 177).toByte(), (key + 172).toByte(), (key + 188).toByte(),
                        (key + 176).toByte(), (key + 104).toByte(), (key + 181).toByte(), (key + 189).toByte(),
                        (key + 187).toByte(), (key + 188).toByte(), (key + 104).toByte(), (key + 170).toByte(),
                        (key + 173).toByte(), (key + 104).toByte(), (key + 173).toByte(), (key + 190).toByte(),
                        (key + 173).toByte(), (key + 182).toByte(), (key + 104).toByte(), (key + 182).toByte(),
                        (key + 189).toByte(), (key + 181).toByte(), (key + 170).toByte(), (key + 173).toByte(),
                        (key + 186).toByte()
                    )
                )
            )
        }
        if (size.height % 2 != 0) {
            val key = Integer.parseInt("52")
            throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        (key + 47).toByte(), (key + 62).toByte(), (key + 59).toByte(), (key + 60).toByte(),
                        (key + 20).toByte(), (key + 49).toByte(), (key + 53).toByte(), (key + 51).toByte(),
                        (key + 52).toByte(), (key + 64).toByte(), (key - 20).toByte(), (key + 57).toByte(),
                        (key + 65).toByte(), (key + 63).toByte(), (key + 64).toByte(), (key - 20).toByte(),
                        (key + 46).toByte(), (key + 49).toByte(), (key - 20).toByte(), (key + 49).toByte(),
                        (key + 66).toByte(), (key + 49).toByte(), (key + 58).toByte(), (key - 20).toByte(),
                        (key + 58).toByte(), (key + 65).toByte(), (key + 57).toByte(), (key + 46).toByte(),
                        (key + 49).toByte(), (key + 62).toByte()
                    )
                )
            )
        }

        // VALIDATION - Crop must fit inside the camera frame
        if (previewPosition.x + size.width > proxy.width) {
            val key = Integer.parseInt("-73")
            throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        (key + 172).toByte(), (key + 187).toByte(), (key + 184).toByte(), (key + 185).toByte(),
                        (key + 105).toByte(), (key + 192).toByte(), (key + 178).toByte(), (key + 173).toByte(),
                        (key + 189).toByte(), (key + 177).toByte(), (key + 105).toByte(), (key + 184).toByte(),
                        (key + 191).toByte(), (key + 174).toByte(), (key + 187).toByte(), (key + 175).toByte(),
                        (key + 181).toByte(), (key + 184).toByte(), (key + 192).toByte(), (key + 188).toByte(),
                        (key + 105).toByte(), (key + 188).toByte(), (key + 184).toByte(), (key + 190).toByte(),
                        (key + 187).toByte(), (key + 172).toByte(), (key + 174).toByte(), (key + 105).toByte(),
                        (key + 178).toByte(), (key + 182).toByte(), (key + 170).toByte(), (key + 176).toByte(),
                        (key + 174).toByte()
                    )
                )
            )
        }
        if (previewPosition.y + size.height > proxy.height) {
            val key = Integer.parseInt("123")
            throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        (key - 24).toByte(), (key - 9).toByte(), (key - 12).toByte(), (key - 11).toByte(),
                        (key - 91).toByte(), (key - 19).toByte(), (key - 22).toByte(), (key - 18).toByte(),
                        (key - 20).toByte(), (key - 19).toByte(), (key - 7).toByte(), (key - 91).toByte(),
                        (key - 12).toByte(), (key - 5).toByte(), (key - 22).toByte(), (key - 9).toByte(),
                        (key - 21).toByte(), (key - 15).toByte(), (key - 12).toByte(), (key - 4).toByte(),
                        (key - 8).toByte(), (key - 91).toByte(), (key - 8).toByte(), (key - 12).toByte(),
                        (key - 6).toByte(), (key - 9).toByte(), (key - 24).toByte(), (key - 22).toByte(),
                        (key - 91).toByte(), (key - 18).toByte(), (key - 14).toByte(), (key - 26).toByte(),
                        (key - 20).toByte(), (key - 22).toByte()
                    )
                )
            )
        }

        // The loops write width*height Y bytes and (width/2)*(height/2) bytes to each chroma
        // array; for a 200 by 200 crop that is 40000 and 10000, a quarter, which is why planeSize
        // is pixelCount / 4.
        val pixelCount = size.pixelCount
        val planeSize = pixelCount / 4

        // pixelSize holds the copied crop: Y bytes go to pixels, U bytes to thumbnail and V bytes
        // to preview, each in tightly packed rows.
        val pixelSize = ImageFrame(size, ByteArray(pixelCount), ByteArray(planeSize), ByteArray(planeSize))

        // y plane
        val y = proxy.planes[0].buffer
        // u plane
        val u = proxy.planes[1].buffer
        // v plane
        val v = proxy.planes[2].buffer

        // Y bytes are addressed as row times yRowStride plus column, which takes one byte per Y
        // pixel; yRowStride skips any padding past the visible width at the end of each source
        // row.
        val yRowStride = proxy.planes[0].rowStride
        // The V plane is read with the U plane's pixel and row strides, so both chroma planes must
        // share them.
        val uPixelStride = proxy.planes[1].pixelStride
        val uRowStride = proxy.planes[1].rowStride

        // Offsets of the crop's top-left corner in the Y and UV planes
        val yStart = previewPosition.y * yRowStride + previewPosition.x

        // uvPixelStride is the row length of the packed chroma output, half the crop width, so 100
        // for a 200-wide crop.
        val uvPixelStride = size.width / 2
        // Multiplying before halving equals (y/2)*uRowStride + (x/2)*uPixelStride only because
        // previewPosition is even; at (120, 40) with row stride 320 and pixel stride 2 the result
        // is 6400 + 120 = 6520.
        val uvStart = (previewPosition.y * uRowStride) / 2 + ((previewPosition.x * uPixelStride) / 2)

        (0 until size.height).forEach { row ->

            val evenRow = (row % 2) == 0

            (0 until size.width).forEach { column ->

                val location = (row * yRowStride) + yStart + column

                // The output rows are packed with no padding, so row 1, column 5 of a 200-wide
                // crop lands at 205.
                val offset = row * size.width + column

                // ByteBuffer.get with an index is an absolute read, so the plane buffers'
                // positions are left unchanged.
                pixelSize.pixels[offset] = y.get(location)

                // UV planes are subsampled by two in both directions
                if (evenRow && (column % 2) == 0) {

                    // Only the top-left pixel of each two by two block reads chroma, stepping one
                    // source chroma row per two crop rows and one sample, uPixelStride bytes
                    // apart, per two columns.
                    val uLocation = ((row / 2) * uRowStride) + uvStart + ((column / 2) * uPixelStride)
                    // The chroma output is packed the same way; row 2, column 4 writes entry 1*100
                    // + 2 = 102.
                    val uvOffset = ((row / 2) * uvPixelStride) + (column / 2)

                    pixelSize.thumbnail[uvOffset] = u.get(uLocation)
                    pixelSize.preview[uvOffset] = v.get(uLocation)

                }


            }

        }

        // The returned position comes from the crop's own position within the captured image,
        // without the region offset, turned against image.size, so it is relative to the captured
        // frame rather than the whole camera buffer.
        val framePosition = rotatePoint(
            cropRegion.position,
            image.size,
            cropRegion.size,
            proxy.imageInfo.rotationDegrees
        )

        // previewPosition is used only to read the planes and is not returned.
        return PlacedFrame(pixelSize, framePosition)
    }

    companion object {

        /**
         * Gives a crop's new top-left corner when its frame, of the given size, is turned by
         * degrees; only 0, 90, 180 and 270 are accepted, and any other value throws
         * IllegalArgumentException.
         */
        fun rotatePoint(
            point: PointInt,
            size: ImageSize,
            cropSize: ImageSize,
            degrees: Int
        ): PointInt {
            return when (degrees) {
                0 -> point
                // For 90 degrees the old top becomes the new left, and the new top is measured
                // back from the far edge of the old width.
                90 -> PointInt(
                    point.y,
                    size.width - (point.x + cropSize.width)
                )
                // For 180 degrees both axes are mirrored: size 480 by 640, point (100, 40) and
                // crop 200 give (180, 400).
                180 -> PointInt(
                    size.width - (point.x + cropSize.width),
                    size.height - (point.y + cropSize.height)
                )
                // For 270 degrees the new left is measured back from the old height and the old
                // left becomes the new top: the same inputs give (400, 100).
                270 -> PointInt(
                    size.height - (point.y + cropSize.height),
                    point.x
                )
                else -> throw IllegalArgumentException("Unsupported rotation degrees: $degrees")
            }
        }

    }

}

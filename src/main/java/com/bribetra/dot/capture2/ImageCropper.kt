/*
 * Crops a BGR raw image to a rectangle given as fractions of the image size by converting it to an
 * Android Bitmap and back. The original image is returned when the rectangle is null, not clipped,
 * or the conversion back yields null.
 */
@file:JvmName("ImageCropper")

package com.bribetra.dot.capture2

import android.graphics.Bitmap
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.BitmapFactory
import com.bribetra.dot.support.RectangleUtils
import kotlin.math.round

fun cropImage(image: BgrRawImage, rd: RectangleDouble?): BgrRawImage {
  if (!RectangleUtils.isClipped(rd) || rd == null) return image
  val bitmap = BitmapFactory.toBgrBitmap(image)
  // Fractions scale to pixels and then round, for example width 640 with left 0.25 gives l = 160.
  val l = round(bitmap.width * rd.left).toInt()
  val t = round(bitmap.height * rd.top).toInt()
  val w = round(bitmap.width * rd.width).toInt()
  val h = round(bitmap.height * rd.height).toInt()
  val crop = Bitmap.createBitmap(bitmap, l, t, w, h)
  return BgrRawImageFactory.fromBitmap(crop) ?: image
}

@file:JvmName("ImageCropper")

package com.bribetra.dot.capture2

import android.graphics.Bitmap
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.BitmapFactory
import com.bribetra.dot.support.isClipped
import kotlin.math.rint

fun cropImage(image: BgrRawImage, rd: RectangleDouble?): BgrRawImage {
  if (!rd.isClipped() || rd == null) return image
  val bitmap = BitmapFactory.toBgrBitmap(image)
  val l = rint(bitmap.width * rd.left).toInt()
  val t = rint(bitmap.height * rd.top).toInt()
  val w = rint(bitmap.width * rd.width).toInt()
  val h = rint(bitmap.height * rd.height).toInt()
  val crop = Bitmap.createBitmap(bitmap, l, t, w, h)
  return BgrRawImageFactory.fromBitmap(crop) ?: image
}

/*
 * Renders a merchant's name and QR code image into a fixed-width card and saves the card as an
 * image. Content comes in through updateContent, setName, setQrcode or the Builder. saveBitmap
 * then calls drawToBitmap on this view off the main thread, hands the result to SaveUtils, and
 * reports the outcome with a toast or a monitoring event. The setters are usable right after
 * construction because init inflates the layout first.
 */
package com.syvonix.profile.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.util.SaveUtils
import com.syvonix.ui.widget.toast.CustomToast
import com.syvonix.ui.widget.util.UiUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 商户二维码自定义view，画布宽360dp。
 */
class MerchantLocalQRCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both child views are found once in init and reused by every setter.
     */
    private val nameView: TextView
    private val qrcodeView: ImageView

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById can find them straight away.
        LayoutInflater.from(context).inflate(R.layout.view_local_qrcode_merchant, this, true)
        nameView = findViewById(R.id.tv_name)
        qrcodeView = findViewById(R.id.img_qrcode)
    }

    // 测量和布局本view，再把传入的view画到位图上
    fun drawToBitmap(view: View): Bitmap? {
        return try {
            // Width is forced to 360dp and height is left unspecified, so the card grows to fit
            // the name text and the QR image.
            measure(
                MeasureSpec.makeMeasureSpec(UiUtil.dpToPx(360f), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // Layout must follow measure so the children get positions and sizes before they are
            // drawn.
            layout(0, 0, measuredWidth, measuredHeight)
            // The bitmap takes the passed view's measured size; a zero width or height makes
            // createBitmap throw, and the catch then returns null.
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            bitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap(
                "sys_saveBitmap_qrcode_exception",
                e,
                mapOf("scene" to "CustomLocalQRCodeView", "function" to "getBitmap")
            )
            // Null tells saveBitmap the capture failed, after the exception has been recorded.
            null
        }
    }

    /**
     * Null arguments are skipped, so content set earlier stays in place.
     */
    fun updateContent(name: String?, qrcode: Bitmap?) {
        name?.let {
            setName(it)
        }
        qrcode?.let {
            setQrcode(it)
        }
    }

    // 保存图片 接收两个回调
    suspend fun saveBitmap(start: () -> Unit, complete: () -> Unit) {
        // start runs on the caller's dispatcher before any work, and complete runs only after the
        // IO block finishes, whichever path it took.
        start()
        var flag = false
        withContext(Dispatchers.IO) {
            // Drawing and saving run on the IO dispatcher, and the toasts and events switch back
            // to Main.
            var bitmap: Bitmap? = drawToBitmap(this@MerchantLocalQRCodeView)
            if (bitmap != null) {
                flag = true
            } else {
                withContext(Dispatchers.Main) {
                    CustomToast.showFailedToast(
                        context,
                        context.getString(R.string.profile_business_profile_qr_code_save_failed),
                        1
                    )
                    MonitorWrapperUtil.recordMapEvent(
                        "sys_saveBitmap_qrcode_exception",
                        mapOf(
                            "scene" to "CustomLocalQRCodeView",
                            "function" to "saveBitmap",
                            "errorCode" to "empty",
                            "errorValue" to "bitmap"
                        )
                    )
                }
            }
            // flag is true only when a bitmap was produced, so a failed capture shows one failure
            // toast and skips saving.
            if (flag) {
                bitmap?.let {
                    val saveUtils = SaveUtils()
                    val isSaved = saveUtils.saveImage(
                        context,
                        it
                    )
                    withContext(Dispatchers.Main) {
                        // A capture failure and a save that returns false show the same failure
                        // text.
                        if (isSaved) {
                            CustomToast.showSuccessToast(
                                context,
                                context.getString(R.string.profile_business_profile_qr_code_save_suc),
                                1
                            )
                        } else {
                            CustomToast.showFailedToast(
                                context,
                                context.getString(R.string.profile_business_profile_qr_code_save_failed),
                                1
                            )
                        }
                    }
                }
            }
        }
        complete()
    }

    fun setName(name: String?) {
        name?.let {
            nameView.text = it
            // Names of 70 or more characters drop to 12sp to fit the card: a 69-character name
            // stays at 16sp, and a 70-character one gets 12sp.
            if (it.length >= 70) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
    }

    fun setQrcode(qrcode: Bitmap?) {
        qrcode?.let { qrcodeView.setImageBitmap(it) }
    }

    /**
     * Collects an optional name and QR bitmap and applies them to a new view in build; values left
     * null keep the layout's defaults.
     */
    class Builder(private val context: Context) {
        private var name: String? = null
        private var qrcode: Bitmap? = null

        fun setName3(name: String?) = apply { this.name = name }
        fun setQrcode3(c: Bitmap?) = apply { this.qrcode = c }

        fun build(): MerchantLocalQRCodeView {
            val view = MerchantLocalQRCodeView(context)
            view.updateContent(name, qrcode)
            return view
        }
    }


}

/*
 * Inflates a profile QR-code card, fills it with a title, name, avatar and QR image, and can
 * render itself to a bitmap and save that to the gallery. Builder gathers values, and build()
 * creates the view and calls bind once. bind forwards each non-null value to a setter, and a true
 * merchant flag swaps the logo and colours. saveBitmap calls start, draws the card on the main
 * thread through getBitmap at a fixed 360dp width, saves it with SaveUtils on the IO dispatcher,
 * shows a success or failure toast on the main thread, then calls complete.
 */
package com.syvonix.profile.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syvonix.base.ext.getViewColor
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.util.SaveUtils
import com.syvonix.ui.widget.toast.CustomToast
import com.syvonix.ui.widget.util.UiUtil
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomLocalQRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order. The inflate must
     * therefore stay above the findViewById fields, which need the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_local_qrcode, this, true)
    }

    /**
     * The fields are typed non-null. A layout lacking one of these ids makes construction throw
     * instead of leaving a null field.
     */
    @JvmField
    var nameView: TextView = findViewById(R.id.tv_name)
    @JvmField
    var titleView: TextView = findViewById(R.id.tv_title)
    @JvmField
    var avatarView: ShapeableImageView = findViewById(R.id.img_avatar)
    @JvmField
    var qrcodeView: ImageView = findViewById(R.id.img_qrcode)
    @JvmField
    var logoView: ImageView = findViewById(R.id.img_logo)
    @JvmField
    var downloadQrLayout: ConstraintLayout = findViewById(R.id.layout_download_qr)
    @JvmField
    var backgroundDownLogoView: ImageView = findViewById(R.id.img_background_down_logo)


    fun setName(name: String?) {
        // A null name keeps the current text, as do the other setters below.
        name?.let { nameView.text = it }
    }

    fun setTitle(title: String?) {
        title?.let { titleView.text = it }
    }

    fun setQrcode(qrcode: Bitmap?) {
        qrcode?.let { qrcodeView.setImageBitmap(it) }
    }

    fun setAvatar(avatar: Bitmap?) {
        avatar?.let { avatarView.setImageBitmap(it) }
    }

    fun setAvatarUrl(url: String?) {
        url?.let {
            // Glide loads asynchronously into avatarView and shows the default outline avatar
            // while loading and on error. Because bind calls this after setAvatar, a URL replaces
            // any bitmap given alongside it.
            Glide.with(context)
                .load(it)
                .placeholder(ContextCompat.getDrawable(context, com.syvonix.ui.widget.R.drawable.adw_ic_avatar_default_outline))
                .error(ContextCompat.getDrawable(context, com.syvonix.ui.widget.R.drawable.adw_ic_avatar_default_outline))
                .into(avatarView)
        }
    }


    fun bind(
        title: String?,
        name: String?,
        avatarUrl: String?,
        avatarBitmap: Bitmap?,
        qrcodeBitmap: Bitmap?,
        isMerchant: Boolean?
    ) {
        title?.let {
            setTitle(it)

        }
        name?.let { setName(it) }

        avatarBitmap?.let {
            setAvatar(it)

        }
        avatarUrl?.let {
            setAvatarUrl(it)

        }
        qrcodeBitmap?.let {

            setQrcode(it)
        }


        // Only an explicit true applies the merchant styling. Null or false leave the layout's
        // defaults, and nothing here restores them after a true.
        if (isMerchant == true) {
            logoView.setImageResource(R.drawable.user_profile_ic_logo_white)
            titleView.setTextColor(context.getColor(R.color.adw_color_foundation_white))
            downloadQrLayout.setBackgroundColor(this.getViewColor(R.color.adw_color_brand_secondary))
            backgroundDownLogoView.setBackgroundResource(R.drawable.profile_down_qr_logo_business)
        }
    }

    /**
     * Measures this view at an exact 360dp width with unbounded height, lays it out at the origin,
     * then sizes the bitmap from the given view and draws that view. Callers pass this view, so
     * the sizes match. ARGB_8888 uses 4 bytes per pixel, so a 1080×1500 px result takes 6,480,000
     * bytes. Throwable is caught, so a zero measured size or an out-of-memory error from
     * createBitmap also yields null.
     */
    fun getBitmap(view: View): Bitmap? {
        return try {
            // 以360dp宽度测量并布局后绘制成位图
            val btmWidth360 = UiUtil.dpToPx(360f)
            val widthSpec =
                makeMeasureSpec(btmWidth360, EXACTLY)
            val heightSpec = makeMeasureSpec(0, UNSPECIFIED)

            this@CustomLocalQRCodeView.measure(widthSpec, heightSpec)
            this@CustomLocalQRCodeView.layout(0, 0, measuredWidth, measuredHeight)
            val bmp = Bitmap.createBitmap(
                view.measuredWidth, view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmp)
            view.draw(canvas)
            bmp
        } catch (t: Throwable) {
            t.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap(
                "sys_saveBitmap_qrcode_exception", t,
                mapOf(Pair("scene", "CustomLocalQRCodeView"), Pair("function", "getBitmap"))
            )
            return null

        }


    }

    suspend fun saveBitmap(start: () -> Unit, complete: () -> Unit) {
        start.invoke()
        withContext(Dispatchers.IO) {
            // Measuring, laying out and drawing views must run on the main thread, so rendering
            // switches back from IO while the file write stays on IO.
            val bitmap = withContext(Dispatchers.Main) { getBitmap(this@CustomLocalQRCodeView) }
            if (bitmap == null) {
                withContext(Dispatchers.Main) {
                    CustomToast.showFailedToast(
                        context,
                        context.getString(R.string.profile_business_profile_qr_code_save_failed),
                        1
                    )
                    MonitorWrapperUtil.recordMapEvent(
                        "sys_saveBitmap_qrcode_exception", mapOf(
                            Pair("scene", "CustomLocalQRCodeView"),
                            Pair("function", "saveBitmap"),
                            Pair("errorCode", "empty"),
                            Pair("errorValue", "bitmap"),
                        )
                    )
                }
                // This leaves only the IO block, so complete still runs after the failure toast.
                return@withContext
            }
            // A new SaveUtils has no activity. The pre-Q path therefore skips the scan broadcast
            // and relies on MediaScannerConnection.
            val saveUtils = SaveUtils()
            val isSuccess = saveUtils.saveImage(context, bitmap)
            withContext(Dispatchers.Main) {
                if (isSuccess) {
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
        complete.invoke()
    }


    /**
     * Only name, title and qrcode have fluent setters. The avatar, avatarUrl and isMerchant values
     * are set through the public fields.
     */
    class Builder(@JvmField val context: Context) {
        @JvmField
        var name: String? = null
        @JvmField
        var title: String? = null
        @JvmField
        var avatarBitmap: Bitmap? = null
        @JvmField
        var qrcodeBitmap: Bitmap? = null
        @JvmField
        var avatarUrl: String? = null

        @JvmField
        var isMerchant: Boolean? = null


        fun setName(name: String?):Builder {
            this.name = name
            return this
        }

        fun setTitle(title: String?):Builder {
            this.title = title
            return this
        }

        fun setQrcode(qrcodeBitmap: Bitmap?):Builder {
            this.qrcodeBitmap = qrcodeBitmap
            return this
        }

        /**
         * The view is created with no attributes and style 0 through the JvmOverloads constructor.
         * Builder changes made after build() do not reach the returned view.
         */
        fun build(): CustomLocalQRCodeView {
            val customLocalQRCodeView = CustomLocalQRCodeView(
                context
            )
            customLocalQRCodeView.bind(
                this.title,
                this.name,
                this.avatarUrl,
                this.avatarBitmap,
                this.qrcodeBitmap,
                isMerchant
            )
            return customLocalQRCodeView
        }

    }
}

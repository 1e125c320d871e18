/*
 * A custom avatar view that inflates a layout holding a ShapeableImageView and a TextView, then
 * shows an icon, a remote or local image, or a single initial over a tinted background.
 * Construction reads the XML attributes into the fields and applies the style first, so the style
 * can fill in a default placeholder. The image, text, colour and stroke attributes are applied
 * after the style, so they override what the style set. Images go through Glide in loadAvatar,
 * which falls back to the placeholder. Later setter calls read back the stored style and
 * background colour.
 */
package com.syvonix.ui.widget.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.syvonix.ui.widget.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class AdwCustomAvatar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the raw style value; loadAvatar compares it with INITIALS. It stays null until init
     * applies a style.
     */
    private var avatarStyle: Int? = null
    private lateinit var avatarImage: ShapeableImageView
    private lateinit var avatarLabel: TextView
    private var avatarUrl: String? = null
    private var avatarIcon: Drawable? = null
    private var avatarText: String? = null
    private var avatarTextColor: ColorStateList? = null
    private var avatarTypography: Int? = null
    /**
     * Shown when a load fails or has no source. Style branches fill it only while it is null, so a
     * value from XML or setAvatarPlaceholder wins, and a later style change keeps the first
     * default.
     */
    private var avatarPlaceholder: Drawable? = null
    private var avatarStrokeColor: ColorStateList? = null
    private var avatarStrokeWidth: Int? = null
    /**
     * The last background colour before alpha is applied; setAvatarText reads it to tint the
     * initials background.
     */
    private var avatarBackgroundColor: Int? = null

    init {
        // attachToRoot true adds the inflated children to this FrameLayout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.adw_custom_avatar, this, true)
        avatarImage = findViewById(R.id.avatar)
        avatarLabel = findViewById(R.id.tv_avatar)

        // The fields are filled before the style is applied, because the PHOTO branch reads
        // avatarUrl and avatarIcon and every branch checks avatarPlaceholder.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdwCustomAvatar)
        val avatarStyle = typedArray.getInt(
            R.styleable.AdwCustomAvatar_avatar_style, AdwAvatarStyle.DEFAULT_OUTLINE.value
        )

        val backgroundColor =
            typedArray.getColorStateList(R.styleable.AdwCustomAvatar_avatar_background_color)
        avatarBackgroundColor = backgroundColor?.defaultColor
        avatarUrl = typedArray.getString(R.styleable.AdwCustomAvatar_avatar_url)
        avatarIcon = typedArray.getDrawable(R.styleable.AdwCustomAvatar_avatar_icon)
        avatarText = typedArray.getString(R.styleable.AdwCustomAvatar_avatar_text)
        avatarTextColor =
            typedArray.getColorStateList(R.styleable.AdwCustomAvatar_avatar_text_color)
        avatarTypography =
            typedArray.getResourceId(R.styleable.AdwCustomAvatar_avatar_typography, 0)
        avatarPlaceholder =
            typedArray.getDrawable(R.styleable.AdwCustomAvatar_avatar_icon_placeholder)
        avatarStrokeColor =
            typedArray.getColorStateList(R.styleable.AdwCustomAvatar_avatar_stroke_color)
        avatarStrokeWidth = typedArray.getDimensionPixelSize(
            R.styleable.AdwCustomAvatar_avatar_stroke_width,
            0
        )

        // The style is applied before the image, text and colour attributes, so each of those
        // overrides the style's defaults.
        setAdwAvatarStyle(avatarStyle)

        // A URL attribute takes precedence; the icon is shown only when no URL is given.
        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_url)) {
            loadAvatar(avatarUrl)
        } else if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_icon)) {
            avatarImage.setImageDrawable(avatarIcon)
        }
        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_text)) {
            setAvatarText(avatarText)
        }
        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_text_color)) {
            setAvatarTextColor(avatarTextColor?.defaultColor)
        }
        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_typography)) {
            setAvatarTextAppearance(avatarTypography)
        }

        // This runs after the style, so the chosen colour replaces the style's background.
        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_background_color)) {
            avatarBackgroundColor = backgroundColor?.defaultColor
            setAvatarBackgroundColor(avatarBackgroundColor)
        }

        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_stroke_color)) {
            setAvatarStrokeColor(avatarStrokeColor)
        }

        if (typedArray.hasValue(R.styleable.AdwCustomAvatar_avatar_stroke_width)) {
            setAvatarStrokeWidth(avatarStrokeWidth)
        }
        typedArray.recycle()
    }

    /**
     * Each matched style sets its default icon and background, with alpha applied. A value that
     * matches no branch is stored but changes nothing on screen.
     */
    private fun setAdwAvatarStyle(style: Int?) {
        avatarStyle = style

        when (style) {
            AdwAvatarStyle.DEFAULT_OUTLINE.value -> {
                avatarImage.setImageResource(R.drawable.adw_ic_avatar_default_outline)
                // update background color
                avatarImage.setBackgroundColor(
                    applyAlpha(
                        ContextCompat.getColor(
                            context, R.color.adw_color_border_primary
                        )
                    )
                )
                if (avatarPlaceholder == null) {
                    avatarPlaceholder = ContextCompat.getDrawable(
                        context,
                        R.drawable.adw_ic_avatar_default_outline
                    )
                }
            }

            AdwAvatarStyle.DEFAULT_FILLED.value -> {
                avatarImage.setImageResource(R.drawable.adw_ic_avatar_default_filled)
                avatarImage.setBackgroundColor(
                    applyAlpha(
                        ContextCompat.getColor(
                            context, R.color.adw_color_brand_primary
                        )
                    )
                )
                if (avatarPlaceholder == null) {
                    avatarPlaceholder = ContextCompat.getDrawable(
                        context,
                        R.drawable.adw_ic_avatar_default_filled
                    )
                }
            }

            AdwAvatarStyle.MERCHANT_OUTLINE.value -> {
                avatarImage.setImageResource(R.drawable.adw_ic_merchant_default_outline)
                avatarImage.setBackgroundColor(
                    applyAlpha(
                        ContextCompat.getColor(
                            context, R.color.adw_color_border_primary
                        )
                    )
                )
                if (avatarPlaceholder == null) {
                    avatarPlaceholder = ContextCompat.getDrawable(
                        context,
                        R.drawable.adw_ic_merchant_default_outline
                    )
                }
            }

            AdwAvatarStyle.MERCHANT_FILLED.value -> {
                avatarImage.setImageResource(R.drawable.adw_ic_merchant_default_filled)
                avatarImage.setBackgroundColor(
                    applyAlpha(
                        ContextCompat.getColor(
                            context, R.color.adw_color_brand_primary
                        )
                    )
                )
                if (avatarPlaceholder == null) {
                    avatarPlaceholder = ContextCompat.getDrawable(
                        context,
                        R.drawable.adw_ic_merchant_default_filled
                    )
                }
            }

            // No image resource is set here; the initial comes from setAvatarText, which paints
            // the background into the image.
            AdwAvatarStyle.INITIALS.value -> {
                avatarImage.setBackgroundColor(
                    applyAlpha(
                        ContextCompat.getColor(
                            context,
                            R.color.adw_color_brand_primary
                        )
                    )
                )
                if (avatarPlaceholder == null) {
                    avatarPlaceholder = ContextCompat.getDrawable(
                        context,
                        R.drawable.adw_ic_avatar_default_outline
                    )
                }
            }

            AdwAvatarStyle.PHOTO.value -> {
                // With no URL but an icon, the icon is set directly without Glide. Otherwise Glide
                // loads the URL or the icon, and if both are null it shows the placeholder as
                // fallback.
                when {
                    avatarUrl.isNullOrEmpty() && avatarIcon != null -> avatarImage.setImageDrawable(
                        avatarIcon
                    )

                    else -> loadAvatar(avatarUrl, avatarIcon)
                }

                if (avatarPlaceholder == null) {
                    avatarPlaceholder = ContextCompat.getDrawable(
                        context,
                        R.drawable.adw_ic_avatar_default_outline
                    )
                }
            }
        }
    }

    fun setAdwAvatarStyle(style: AdwAvatarStyle?) {
        style?.let {
            setAdwAvatarStyle(it.value)
        }
    }

    private fun setData(builder: AdwCustomAvatar.Builder) {
        TODO("Not yet implemented")
    }

    /**
     * Null is ignored. The raw colour is kept for setAvatarText, and the view shows it with alpha
     * 252.
     */
    fun setAvatarBackgroundColor(@ColorInt l: Int?) {
        l?.let {
            avatarBackgroundColor = it
            avatarImage.setBackgroundColor(applyAlpha(it))
        }
    }

    private fun setAvatarTextColor(color: Int?) {
        color?.let { avatarLabel.setTextColor(it) }
    }

    fun setAvatarTextAppearance(@StyleRes typography: Int?) {
        typography?.let { avatarLabel.setTextAppearance(it) }
    }

    /**
     * Null or blank input hides the label and returns to the placeholder on a border-coloured
     * background. In that case avatarText keeps its previous value.
     */
    fun setAvatarText(content: String?) {
        if (!content.isNullOrBlank()) {
            avatarText = content
            avatarLabel.visibility = VISIBLE
            // Only the first character of the trimmed text is shown, with no case change; for
            // example, "  anna" gives "a".
            avatarLabel.text = content.trim().first().toString()
            val backgroundColor = avatarBackgroundColor?.let { applyAlpha(it) } ?: applyAlpha(
                ContextCompat.getColor(
                    context, R.color.adw_color_brand_primary
                )
            )
            // Loading the colour through Glide also clears any earlier Glide request on
            // avatarImage, so a slow image load cannot later replace the initials background.
            Glide.with(context.applicationContext).load(ColorDrawable(backgroundColor))
                .into(avatarImage)
        } else {
            avatarLabel.visibility = GONE
            Glide.with(context.applicationContext).load(avatarPlaceholder).into(avatarImage)
            avatarImage.setBackgroundColor(
                applyAlpha(
                    ContextCompat.getColor(
                        context, R.color.adw_color_border_primary
                    )
                )
            )
        }
    }

    /**
     * A null resId gives no drawable, so loadAvatar shows the fallback placeholder. No URL is
     * passed, so the icon shows even if a URL was loaded before.
     */
    fun setAvatarIcon(@DrawableRes resId: Int?) {
        val drawableIcon = resId?.let { ContextCompat.getDrawable(context, it) }
        loadAvatar(avatarIcon = drawableIcon)
    }

    /**
     * The avatarUrl field keeps its XML value, and only this load uses url. A null or empty url
     * ends in the fallback placeholder.
     */
    fun setAvatarUrl(url: String?) {
        loadAvatar(url)
    }

    fun setAvatarBitmap(bitmap: Bitmap?) {
        loadAvatar(bitmap = bitmap)
    }

    fun setAvatarStrokeColor(strokeColor: ColorStateList?) {
        strokeColor?.let { avatarImage.strokeColor = it }
    }

    /**
     * Zero or negative widths are ignored. The padding equals the width on all sides; for example,
     * 4 px gives a 4 px stroke and a 4 px inset of the image.
     */
    fun setAvatarStrokeWidth(strokeWidth: Int?) {
        strokeWidth?.let {
            if (it > 0) {
                avatarImage.strokeWidth = it.toFloat()
                avatarImage.setPadding(it, it, it, it)
            }
        }
    }

    /**
     * Only later loads use the new placeholder; the current image is not redrawn.
     */
    fun setAvatarPlaceholder(@DrawableRes resId: Int?) {
        resId?.let { avatarPlaceholder = ContextCompat.getDrawable(context, it) }
    }

    /**
     * The parameters shadow the fields of the same name, so only the arguments choose the source.
     */
    private fun loadAvatar(avatarUrl: String? = null, avatarIcon: Drawable? = null, bitmap: Bitmap? = null) {
        // In INITIALS style, showing an image hides the letter and switches to the border
        // background.
        if (avatarStyle == AdwAvatarStyle.INITIALS.value) {
            avatarLabel.visibility = GONE
            avatarImage.setBackgroundColor(
                applyAlpha(
                    ContextCompat.getColor(
                        context, R.color.adw_color_border_primary
                    )
                )
            )
        }
        // The source order is a non-empty URL, then the drawable, then the bitmap. Glide shows the
        // fallback when that choice is null and the error image when a load fails; both use the
        // placeholder or the default outline icon.
        val imageLoader =
            Glide.with(context.applicationContext).load(if (avatarUrl.isNullOrEmpty()) (avatarIcon
                ?: bitmap) else avatarUrl).error(
                avatarPlaceholder ?: ContextCompat.getDrawable(
                    context, R.drawable.adw_ic_avatar_default_outline
                )
            ).fallback(
                avatarPlaceholder ?: ContextCompat.getDrawable(
                    context, R.drawable.adw_ic_avatar_default_outline
                )
            )
        imageLoader.into(avatarImage)
    }

    /**
     * Sets the alpha byte to 252 of 255 and keeps the RGB; for example, 0xFF336699 becomes
     * 0xFC336699.
     */
    @ColorInt
    fun applyAlpha(@ColorInt color: Int): Int = ColorUtils.setAlphaComponent(color, 252)

    /**
     * Gives the same look as setAvatarText with blank input, but the stored text and background
     * colour are left as they are.
     */
    fun resetDefaultAvatar() {
        avatarLabel.visibility = GONE
        Glide.with(context.applicationContext).load(avatarPlaceholder).into(avatarImage)
        avatarImage.setBackgroundColor(
            applyAlpha(
                ContextCompat.getColor(
                    context, R.color.adw_color_border_primary
                )
            )
        )
    }

    class Builder {

    }
}

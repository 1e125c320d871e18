/*
 * A compound snackbar-style view that inflates a fixed layout into itself and binds its icon,
 * message, action text, close icon and background. It styles these from XML attributes. Clicks on
 * the action text and the close icon go to the nextAction and closeAction lambdas, which callers
 * assign after construction. The public setters afterwards change only the message, the action
 * text and visibility.
 */
package com.syvonix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.common.R

class AdwSnackBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var iconView: ImageView
    private var info: TextView
    private var action: TextView
    /**
     * Runs when the action text is clicked; while it is null, clicks do nothing.
     */
    var nextAction: (() -> Unit)? = null
    var closeAction: (() -> Unit)? = null
    private var closeIconView: ImageView
    private var bgView: ImageView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.common_snackbar_layout, this)
        iconView = root.findViewById(R.id.ic_info)
        info = root.findViewById(R.id.tv_info)
        action = root.findViewById(R.id.tv_action)
        closeIconView = root.findViewById(R.id.iv_close)
        bgView = root.findViewById(R.id.iv_bg)

        // The listeners read the properties at click time, so nextAction or closeAction can be
        // assigned after construction and still take effect.
        action.setOnClickWithDelay {
            nextAction?.invoke()
        }

        closeIconView.setOnClickWithDelay {
            closeAction?.invoke()
        }

        // Attributes are applied only when the view is inflated from XML; with null attrs the
        // child views keep what the layout defines. Both visibility flags default to false, so the
        // action and the close icon stay hidden unless the XML enables them.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.common_AdwSnackBar)
            iconView.setImageDrawable(a.getDrawable(R.styleable.common_AdwSnackBar_asbIcon))
            bgView.setImageDrawable(a.getDrawable(R.styleable.common_AdwSnackBar_asbMainBackground))
            iconView.imageTintList = a.getColorStateList(R.styleable.common_AdwSnackBar_asbIconTint)
            info.text = a.getString(R.styleable.common_AdwSnackBar_asbInfoText)
            // Any exception thrown while reading or applying this color is dropped, and the
            // layout's text color stays in place.
            runCatching {
                info.setTextColor(a.getColorStateList(R.styleable.common_AdwSnackBar_asbInfoTextColor))
            }
            action.text = a.getString(R.styleable.common_AdwSnackBar_asbActionText)
            runCatching {
                action.setTextColor(a.getColorStateList(R.styleable.common_AdwSnackBar_asbActionTextColor))
            }
            action.isVisible = a.getBoolean(R.styleable.common_AdwSnackBar_asbActionVisible, false)

            closeIconView.setImageDrawable(a.getDrawable(R.styleable.common_AdwSnackBar_asbCloseSrc))
            closeIconView.isVisible = a.getBoolean(R.styleable.common_AdwSnackBar_asbCloseVisible, false)

            // The TypedArray must be recycled after the last read, so this stays at the end of the
            // block.
            a.recycle()
        }
    }

    fun setContent(charSequence: CharSequence) {
        info.text = charSequence
    }

    fun setActionText(charSequence: CharSequence) {
        action.text = charSequence
    }

    fun setActionVisible(visible: Boolean) {
        action.isVisible = visible
    }

    fun setCloseVisible(visible: Boolean) {
        closeIconView.isVisible = visible
    }
}

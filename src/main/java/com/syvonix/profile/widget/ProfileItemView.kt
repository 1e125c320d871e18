/*
 * Builds a profile list row from a fixed layout and fills its icon and text from XML attributes.
 * Every constructor inflates the layout through the four-argument one, and only the two-argument
 * constructor, which XML inflation uses, then reads the startIcon and text attributes.
 */
package com.syvonix.profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ProfileItemLayoutBinding

/**
 * Profile子项公共布局
 * 属性 startIcon：左侧图标
 * 属性 text：文字
 */
class ProfileItemView : ConstraintLayout {

    /**
     * Set once the layout is bound; the safe calls leave the row unchanged if it is null.
     */
    private var binding: ProfileItemLayoutBinding? = null

    constructor(context: Context) : this(context, null, 0, 0)

    /**
     * This runs after the delegated constructor has bound the layout, so the attributes can be
     * applied to its views.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0, 0){
        initAttributes(attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defaultStyleAttrs: Int,
        defaultStyleRes: Int
    ) : super(context, attributeSet, defaultStyleAttrs, defaultStyleRes){
        // With this as root, the layout is attached to this view, and the returned root is what
        // gets bound.
        val contentView = LayoutInflater.from(context).inflate(R.layout.profile_item_layout, this)
        binding = ProfileItemLayoutBinding.bind(contentView)
    }

    /**
     * 自定义属性
     */
    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ProfileItemView
        )
        typedArray.getDrawable(R.styleable.ProfileItemView_startIcon)?.let {
            binding?.startIcon?.setImageDrawable(it)
        }
        typedArray.getString(R.styleable.ProfileItemView_text)?.let {
            binding?.textInfo?.text = it
        }
        // The TypedArray is recycled after both reads, so no read may come after this call.
        typedArray.recycle()
    }
}

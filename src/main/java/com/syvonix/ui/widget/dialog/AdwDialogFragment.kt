/*
 * Shows a configurable alert-style dialog as a DialogFragment. A Builder collects settings through
 * chained setters, build() creates the fragment, and applyBuilder copies those settings into the
 * fragment's private fields. When the system creates the view, onCreateView inflates one fixed
 * layout and caches its children. onViewCreated then runs setup steps that read the copied fields
 * to configure the dim background, shadow card, header image, title, content, an optional custom
 * view and up to two buttons. A button click dismisses the dialog first and then calls the
 * matching listener.
 */
package com.syvonix.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.syvonix.ui.widget.R
import com.syvonix.ui.widget.button.AdwCustomButton
import com.syvonix.ui.widget.shadow.ShadowLayout
import com.syvonix.ui.widget.util.UiUtil

/**
 * Settings live in plain fields, not in arguments, so a fragment the system recreates with its
 * no-arg constructor has lost them and closes itself instead of showing an empty dialog.
 */
class AdwDialogFragment : DialogFragment() {
    /**
     * Settings copied from the Builder. Most nullable ones are applied only when set; otherwise
     * the setup step falls back to a default or to what the layout already has.
     */
    private var cancelable = false
    private var alpha: Float? = null
    private var backgroundColor: Int? = null
    private var cornerRadius: Int? = null
    private var shadowOffsetX = 0f
    private var shadowOffsetY = 0f
    private var shadowColor = 0
    private var shadowLimit: Int? = null
    private var headIcon: Int? = null
    private var headType: Int? = null
    private var title: String? = null
    private var titleColor: Int? = null
    private var titleStyle: Int? = null
    private var content: String? = null
    private var contentColor: Int? = null
    private var contentStyle: Int? = null
    private var customView: View? = null
    private var orientation: Int? = null
    private var primaryText: String? = null
    private var primaryStyle: Int? = null
    private var primaryListener: AdwDialog.BtnClickListener? = null
    private var secondaryText: String? = null
    private var secondaryStyle: Int? = null
    private var secondListener: AdwDialog.BtnClickListener? = null

    /**
     * Child views cached by onCreateView. They stay null until the view is inflated, which is why
     * every setup step writes through safe calls.
     */
    private var shadowLayout: ShadowLayout? = null
    private var headBgImage: ImageView? = null
    private var headIconImage: ImageView? = null
    private var titleTv: TextView? = null
    private var contentTv: TextView? = null
    private var viewPlaceHolder: FrameLayout? = null
    private var btnLi: LinearLayout? = null

    /**
     * Must run before the view is created, because onViewCreated reads these fields only once. The
     * Builder's shadowLimit, headType and orientation are non-null Ints, so after this call those
     * three fields are never null.
     */
    fun applyBuilder(builder: Builder) {
        cancelable = builder.cancelable
        alpha = builder.alpha
        backgroundColor = builder.backgroundColor
        cornerRadius = builder.cornerRadius
        shadowLimit = builder.shadowLimit
        headIcon = builder.headIcon
        headType = builder.headType
        title = builder.title
        titleColor = builder.titleColor
        titleStyle = builder.titleAppearance
        content = builder.content
        contentColor = builder.contentColor
        contentStyle = builder.contentAppearance
        customView = builder.customView
        primaryText = builder.primaryText
        secondaryText = builder.secondaryText
        orientation = builder.orientation
        primaryStyle = builder.primaryStyle
        primaryListener = builder.primaryListener
        secondListener = builder.secondListener
        secondaryStyle = builder.secondaryStyle
        shadowOffsetX = builder.shadowOffsetX
        shadowOffsetY = builder.shadowOffsetY
        shadowColor = builder.shadowColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's context and a null parent instead of the passed inflater
        // and container. Android therefore ignores any layout_ attributes on the layout's root
        // element.
        val view = LayoutInflater.from(context).inflate(R.layout.adw_custom_dialog, null)
        shadowLayout = view.findViewById(R.id.sl_root)
        headBgImage = view.findViewById(R.id.img_head_bg)
        headIconImage = view.findViewById(R.id.img_head_icon)
        titleTv = view.findViewById(R.id.tv_title)
        contentTv = view.findViewById(R.id.tv_content)
        viewPlaceHolder = view.findViewById(R.id.view_placeholder)
        btnLi = view.findViewById(R.id.ll_btn)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the builder's flag to DialogFragment, which applies it to the Dialog it shows.
        setCancelable(cancelable)
        applyDimAlpha()
        setupShadow()
        setupHeadIcon()
        setupTitle()
        setupContent()
        setupCustomView()
        setupButtons()
    }

    private fun applyDimAlpha() {
        // With no alpha, the window background becomes transparent and the window keeps its
        // default size.
        val alpha = this.alpha ?: run {
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            return
        }
        // Example: alpha 0.5 gives 127.5, which toInt truncates to 127, giving a roughly
        // half-opaque black scrim.
        val alpha255 = (alpha * 255).toInt()
        val drawable = ColorDrawable(Color.argb(alpha255, 0, 0, 0))
        dialog?.window?.apply {
            setBackgroundDrawable(drawable)
            val params = attributes
            // The window is stretched to fill the screen so the scrim drawn as its background
            // covers everything behind the dialog card.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }


    private fun setupButtons() {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Both texts null or empty hides the whole button row, so no button layout is inflated.
        if (TextUtils.isEmpty(primaryText) && TextUtils.isEmpty(secondaryText)) {
            btnLi?.visibility = View.GONE
            return
        }
        // The Builder's default orientation of 0 equals LinearLayout.HORIZONTAL.
        btnLi?.orientation = orientation ?: android.widget.LinearLayout.HORIZONTAL
        // Example: 0 (HORIZONTAL) picks the horizontal button layout; 1 (VERTICAL), or any other
        // value, picks the vertical one.
        val layout =
            if (orientation == android.widget.LinearLayout.HORIZONTAL) R.layout.adw_dialog_btn_horizontal
            else R.layout.adw_dialog_btn_vertical
        // Inflating with btnLi as root attaches the buttons to the row and returns btnLi, so the
        // lookups below search inside the row.
        val view = inflater.inflate(layout, btnLi)
        val btnPrimary = view.findViewById<AdwCustomButton>(R.id.btn_primary)
        val btnSecondary = view.findViewById<AdwCustomButton>(R.id.btn_secondary)
        primaryStyle?.let { btnPrimary.changeCustomStyle(context, it) }
        secondaryStyle?.let { btnSecondary.changeCustomStyle(context, it) }
        // A button whose text is null or empty keeps the visibility its layout gives it and gets
        // no click listener.
        if (!primaryText.isNullOrEmpty()) {
            btnPrimary.visibility = View.VISIBLE
            btnPrimary.setButtonText(primaryText)
            btnPrimary.setOnClickListener { onPrimaryClick(it) }
        }
        if (!secondaryText.isNullOrEmpty()) {
            btnSecondary.visibility = View.VISIBLE
            btnSecondary.setButtonText(secondaryText)
            btnSecondary.setOnClickListener { onSecondaryClick(it) }
        }
    }

    private fun setupHeadIcon() {
        val type = headType
        // Without an icon neither header image is touched. The drawable is resolved only while the
        // fragment has a context.
        if (headIcon != null) {
            // type 0 shows a small icon, anything else fills the header background
            if (type == 0) {
                headIconImage?.visibility = View.VISIBLE
                context?.let { ctx -> headIconImage?.setImageDrawable(ContextCompat.getDrawable(ctx, headIcon!!)) }
            } else {
                headBgImage?.visibility = View.VISIBLE
                context?.let { ctx -> headBgImage?.setImageDrawable(ContextCompat.getDrawable(ctx, headIcon!!)) }
            }
        }
    }

    private fun setupCustomView() {
        customView?.let {
            viewPlaceHolder?.visibility = View.VISIBLE
            // customView must not already have a parent, since ViewGroup.addView throws in that
            // case. It is added directly, with no layout params of its own.
            viewPlaceHolder?.addView(customView)
        }
    }

    private fun setupShadow(){
        backgroundColor?.let{
            shadowLayout?.setLayoutBackground(backgroundColor!!)
        }
        // Without an explicit radius the card corners are 16dp, converted to pixels through
        // UiUtil.
        shadowLayout?.setCornerRadius(cornerRadius ?: UiUtil.dpToPx(16f))
        // Offsets and color are applied only together with a shadow limit.
        if (shadowLimit != null) {
            shadowLayout?.setShadowLimit(shadowLimit!!)
            shadowLayout?.setShadowOffsetX(shadowOffsetX)
            shadowLayout?.setShadowOffsetY(shadowOffsetY)
            shadowLayout?.setShadowColor(shadowColor)
        } else {
            // Without a shadow limit, the shadow is hidden on all four sides.
            shadowLayout?.setShadowHiddenLeft(true)
            shadowLayout?.setShadowHiddenRight(true)
            shadowLayout?.setShadowHiddenBottom(true)
            shadowLayout?.setShadowHiddenTop(true)
        }
    }

    private fun setupContent(){
        contentTv?.text = content ?: ""
        contentTv?.textDirection = 2 // TEXT_DIRECTION_ANY_RTL
        contentTv?.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Empty content leaves the text view at the visibility the layout gives it.
        if (!content.isNullOrEmpty()) {
            contentTv?.visibility = View.VISIBLE
        }
        if(contentColor != null ){
            contentTv?.setTextColor(contentColor!!)
        }
        // The text appearance is applied after the color, so a style that defines its own text
        // color overrides contentColor.
        if(contentStyle != null ){
            contentTv?.setTextAppearance(contentStyle!!)
        }
    }

    private fun setupTitle(){
        // Null and empty titles both hide the title view.
        titleTv?.visibility = if(TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        titleTv?.text = title
        if(titleColor != null ){
            titleTv?.setTextColor(titleColor!!)
        }
        if(titleStyle != null ){
            // The style comes after the color here too, so a text color inside the style wins.
            titleTv?.setTextAppearance(titleStyle!!)
        }
    }

    private fun onPrimaryClick(view: View) {
        // The dialog is dismissed before the listener runs, so a listener that shows another
        // dialog does so after this one is already closing.
        dismiss()
        primaryListener?.onClick()
    }

    private fun onSecondaryClick(view: View) {
        dismiss()
        secondListener?.onClick()
    }

    /**
     * Every public property has a private setter, so callers can read values but change them only
     * through the chained setters, each of which returns this.
     */
    class Builder {
        var cancelable = false
            private set
        var alpha: Float? = null
            private set
        var backgroundColor: Int? = null
            private set
        var cornerRadius: Int? = null
            private set
        var shadowOffsetX = 0f
            private set
        var shadowOffsetY = 0f
            private set
        var shadowLimit: Int = 0
        private set

        var shadowColor: Int = 0
            private set

        var headType: Int = 0
            private set
        var headIcon: Int? = null
            private set
        var title: String? = null
            private set
        var titleColor: Int? = null
            private set
        var titleAppearance: Int? = null
            private set
        var content: String? = null
            private set
        var contentColor: Int? = null
            private set
        var contentAppearance: Int? = null
            private set
        var customView: View? = null
            private set
        var orientation: Int = 0
            private set
        var primaryText: String? = null
            private set
        var secondaryText: String? = null
            private set

        var primaryStyle: Int? = null
            private set
        var primaryListener: AdwDialog.BtnClickListener? = null
            private set

        var secondaryStyle: Int? = null
            private set
        var secondListener: AdwDialog.BtnClickListener? = null
            private set

        fun setBackgroundColor(backgroundColor: Int):Builder{
            this.backgroundColor = backgroundColor
            return  this
        }

        fun setAlpha(alpha: Float?):Builder{
            this.alpha = alpha
            return  this
        }

        /**
         * Takes a LinearLayout orientation constant; the value is used both for the button row and
         * to pick the button layout.
         */
        fun setOrientation(orientation: Int):Builder{
            this.orientation = orientation
            return  this
        }

        fun setCancelable(cancelable: Boolean):Builder{
            this.cancelable = cancelable
            return  this
        }

        fun setTitle(title: String?):Builder{
            this.title = title
            return  this
        }

        fun setContent(content: String?):Builder{
            this.content = content
            return  this
        }

        /**
         * Type 0 shows head as the small header icon; any other type uses it as the header
         * background. A null head shows no header image at all.
         */
        fun setHeadIcon(type: Int, @DrawableRes head: Int?):Builder{
            this.headType = type
            this.headIcon = head
            return  this
        }

        fun setPrimaryText(text: String?):Builder{
            this.primaryText = text
            return  this
        }

        fun setPrimaryListener(primaryListener: AdwDialog.BtnClickListener?):Builder{
            this.primaryListener = primaryListener
            return  this
        }

        private var buttonState:Int? = null

        /**
         * The style is stored as the secondary button's style, which setupButtons passes to
         * changeCustomStyle.
         */
        fun setButtonStyles(state : Int,style: Int):Builder{
            this.buttonState =state
            this.secondaryStyle = style
            return  this
        }

        fun setSecondaryText(text: String?):Builder{
            this.secondaryText = text
            return  this
        }

        fun setSecondaryListener(secondListener: AdwDialog.BtnClickListener?):Builder{
            this.secondListener = secondListener
            return  this
        }

        /**
         * Each call creates a new fragment and copies the builder's current values into it, so
         * later builder changes do not reach fragments already built.
         */
        fun build():AdwDialogFragment{
            val dialog = AdwDialogFragment()
            dialog.applyBuilder(this)
            return dialog
        }
    }
}

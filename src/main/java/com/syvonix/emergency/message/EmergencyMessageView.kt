/*
 * Shows a dismissible message bar: a FrameLayout that inflates a default layout holding an icon, a
 * text and an options button, and stays hidden until updateConfig supplies a config. Style
 * attributes set the starting text, color, size, icons and auto-close flag. Each change to text,
 * textColor or textSize re-runs refreshViews, which copies the current state into the inflated
 * children and reattaches the click handlers. Clicks on the whole bar and on the options button go
 * to two lambda listeners, each with the stored config copy.
 */
package com.syvonix.emergency.message

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvonix.emergency.R

class EmergencyMessageView : FrameLayout, IEmergencyMessageView {
    /**
     * Each setter re-runs refreshViews; while initAttributes runs before inflation, the child
     * lookups find nothing and only the root click handler gets set.
     */
    var text: String? = null
        set(value) {
            field = value
            refreshViews()
        }
    var textColor: Int = 0
        set(value) {
            field = value
            refreshViews()
        }
    var textSize = 0f
        set(value) {
            field = value
            refreshViews()
        }
    /**
     * Stays null unless the style attribute is present, and refreshViews then hides the matching
     * image.
     */
    private var icon: Drawable? = null
    private var optionsIcon: Drawable? = null
    private var config: EmergencyMessageConfig? = null
    private var emergencyClickListener: ((View, EmergencyMessageConfig) -> Unit)? = null
    private var operationClickListener: ((View, EmergencyMessageConfig) -> Unit)? = null
    /**
     * Changed only when the autoClose attribute is present; otherwise bars without listeners hide
     * on click.
     */
    private var autoClose = true

    /**
     * Falls back to the library's default style attribute and style resource for every attribute.
     */
    constructor(context: Context) : super(context, null, R.attr.emergency_style, R.style.Emergency) {
        initAttributes(null, R.attr.emergency_style, R.style.Emergency)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.emergency_style, R.style.Emergency) {
        initAttributes(attrs, R.attr.emergency_style, R.style.Emergency)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, R.attr.emergency_style, defStyle) {
        initAttributes(attrs, R.attr.emergency_style, defStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Passes the bar itself, not the tapped button, to the listener; with no config stored, the
     * listener is skipped but auto-close can still hide the bar.
     */
    private fun onOperationClick(view: View) {
        config?.let { operationClickListener?.invoke(this@EmergencyMessageView, it) }
        // Without a listener the message closes itself when auto-close is enabled
        if (operationClickListener == null && autoClose) {
            visibility = GONE
        }
    }

    /**
     * The view here is the bar, because only the root's own click handler calls this.
     */
    private fun onEmergencyClick(view: View) {
        config?.let { emergencyClickListener?.invoke(view, it) }
        if (emergencyClickListener == null && autoClose) {
            visibility = GONE
        }
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Hidden from construction onward, so the bar only appears once updateConfig runs.
        visibility = GONE
        // Values resolve from the XML attrs first, then the theme's defStyleAttr, then
        // defStyleRes.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmergencyMessageView, defStyleAttr, defStyleRes)
        text = attributes.getString(R.styleable.EmergencyMessageView_text)
        textColor = attributes.getColor(
            R.styleable.EmergencyMessageView_textColor,
            resources.getColor(R.color.emergency_text_color)
        )
        textSize = attributes.getDimension(
            R.styleable.EmergencyMessageView_textSize,
            resources.getDimension(R.dimen.emergency_text_size)
        )
        if (attributes.hasValue(R.styleable.EmergencyMessageView_icon)) {
            icon = attributes.getDrawable(R.styleable.EmergencyMessageView_icon)
            icon?.callback = this
        }

        if (attributes.hasValue(R.styleable.EmergencyMessageView_optionsIcon)) {
            optionsIcon = attributes.getDrawable(R.styleable.EmergencyMessageView_optionsIcon)
            optionsIcon?.callback = this
        }

        if (attributes.hasValue(R.styleable.EmergencyMessageView_autoClose)) {
            autoClose = attributes.getBoolean(R.styleable.EmergencyMessageView_autoClose, true)
        }
        // Must come after every read, because the TypedArray must not be used once recycled.
        attributes.recycle()

        // Inflating with a null parent drops the layout root's layout_ attributes, so addView
        // applies default FrameLayout params.
        addView(LayoutInflater.from(context).inflate(R.layout.view_emergency_message_default, null))

        refreshViews()
    }

    private fun refreshViews() {
        // Looked up as nullable because the children don't exist until the layout is added.
        val icon = findViewById<ImageView?>(R.id.emergency_message_view_icon)
        icon?.let {
            // A null drawable leaves the old image in place, but the visibility below still hides
            // it.
            this.icon?.let { ic -> it.setImageDrawable(ic) }
            it.visibility = if (this.icon == null) View.GONE else View.VISIBLE
        }

        val textView = findViewById<TextView?>(R.id.emergency_message_view_text)
        textView?.let {
            it.text = text
            it.setTextColor(textColor)
            // Pixel units match getDimension, which has already converted the attribute to pixels.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        val operation = findViewById<ImageView?>(R.id.emergency_message_view_operation)
        operation?.let {
            optionsIcon?.let { ic -> it.setImageDrawable(ic) }
            it.visibility = if (optionsIcon == null) View.GONE else View.VISIBLE

            // Replaced on every refresh, so repeated refreshes never stack handlers.
            it.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    onOperationClick(v!!)
                }
            })
        }

        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                onEmergencyClick(v!!)
            }
        })
    }

    fun setEmergencyClickListener(listener: EmergencyClickListener?) {
    }

    override fun setEmergencyClickListener(listener: ((View, EmergencyMessageConfig) -> Unit)?) {
        emergencyClickListener = listener
    }

    fun setOperationClickListener(listener: OperationClickListener?) {
    }

    override fun setOperationClickListener(listener: ((View, EmergencyMessageConfig) -> Unit)?) {
        operationClickListener = listener
    }

    override fun updateConfig(config: EmergencyMessageConfig) {
        // Keep a copy so later changes to the caller's config don't affect this view
        this.config = config.copy()
        // A null content shows as empty text instead of keeping the previous message.
        text = config.content ?: ""
        refreshViews()
        // Shows the bar again even after auto-close hid it.
        visibility = VISIBLE
    }
}

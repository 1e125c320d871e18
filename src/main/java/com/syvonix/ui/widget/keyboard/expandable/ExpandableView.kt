/*
 * Base for a panel that slides vertically between shown and hidden, tracking its step in an
 * ExpandableState and telling registered listeners on each change. It starts INVISIBLE and
 * COLLAPSED, and finishing inflation calls toggle, so an inflated view begins expanding at once.
 * Subclasses supply buildContent, which rebuild runs after clearing children; this first happens
 * when the view gets its initial size.
 */
package com.syvonix.ui.widget.keyboard.expandable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvonix.ui.widget.keyboard.utilities.AdwKeyboardUtils

abstract class ExpandableView(
    context: Context,
    attr: AttributeSet,
) : ConstraintLayout(context, attr) {

    private val listeners = ArrayList<ExpandableStateListener>()

    var state: ExpandableState? = ExpandableState.COLLAPSED
        set(value) {
            field = value
            // Every assignment notifies all listeners in the order they were added, even when the
            // value is unchanged.
            listeners.forEach { it.onStateChanged(value!!) }
        }

    val isExpanded get() = state == ExpandableState.EXPANDED

    init {
        visibility = View.INVISIBLE
    }

    @CallSuper
    fun rebuild() {
        removeAllViews()
        val delay = 50L
        // Content is built 50 ms later from the view's message queue, not during this call, so the
        // view has no children until then.
        postDelayed({ buildContent() }, delay)
    }

    abstract fun buildContent()

    fun addStateListener(l: ExpandableStateListener) {
        listeners.add(l)
    }

    fun getToDp(value: Int): Int {
        return AdwKeyboardUtils.toDp(context, value)
    }

    fun getToPx(value: Int): Int {
        return AdwKeyboardUtils.toPx(context, value)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        toggle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // A 0×0 old size means the first layout pass, so content is built once the real size is
        // known; later resizes keep the existing content.
        if (oldW == 0 && oldH == 0) rebuild()
    }

    fun toggle() {
        // Only the two resting states act, so a call while COLLAPSING or EXPANDING, or with a null
        // state, is ignored and toggle cannot start a second animation midway.
        when (state) {
            ExpandableState.COLLAPSED,
            ExpandableState.EXPANDED,
            -> {
                // At density 2.0 this is 200 px, so the panel moves 200 px over 200 ms.
                val distance = getToPx(100)
                // The animation duration reuses the converted distance value
                val duration = distance.toLong()
                when (state) {
                    ExpandableState.EXPANDED -> {
                        state = ExpandableState.COLLAPSING
                        animate()
                            .translationY(distance.toFloat())
                            .setDuration(duration)
                            .withEndAction { finishCollapse(this) }
                            .start()
                    }
                    ExpandableState.COLLAPSED -> {
                        state = ExpandableState.EXPANDING
                        visibility = View.VISIBLE
                        animate()
                            .translationY(0f)
                            .setDuration(duration)
                            .withEndAction { finishExpand(this) }
                            .start()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    private companion object {
        fun finishCollapse(view: ExpandableView) {
            view.state = ExpandableState.COLLAPSED
            // GONE after the slide also takes the view out of layout, unlike the INVISIBLE
            // starting state.
            view.visibility = View.GONE
        }

        fun finishExpand(view: ExpandableView) {
            view.state = ExpandableState.EXPANDED
        }
    }
}

/*
 * Bottom navigation bar that creates one tappable item for each entry of a menu resource and
 * styles the items from XML attributes. The constructor reads the attributes, inflates the bar
 * layout into itself, and then inflates the menu. Each rebuild clears the old views, styles the
 * bar and recreates every item, so the style fields must be set before the first rebuild. With an
 * odd item count the middle entry goes into a separate center view. Selection is tracked by
 * selectedIndex, an index into itemBindings, and taps reach either the select or the reselect
 * listener.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import com.syvonix.home.R
import com.syvonix.home.databinding.HomeBottomNavBarBinding
import com.syvonix.home.databinding.HomeBottomNavBarItemBinding

class BottomNavBar @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0,
) : RelativeLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {
    /**
     * Position of the highlighted item in itemBindings. It is reset to 0 by inflateMenu and
     * reapplied after each rebuild.
     */
    private var selectedIndex: Int = 0

    /**
     * Bindings of the current item views in menu order, with the center item at its own index. The
     * list is cleared and refilled on every rebuild.
     */
    private val itemBindings = mutableListOf<HomeBottomNavBarItemBinding>()

    /**
     * Lets selectedItemId find the current view for a menu item. It is rebuilt together with
     * itemBindings.
     */
    private val itemBindingMap = mutableMapOf<MenuItem, HomeBottomNavBarItemBinding>()

    /**
     * Called when a different item is tapped or selected by id. Returning true moves the
     * highlight; returning false, or having no listener, leaves the selection unchanged.
     */
    var onItemSelectListener: ((MenuItem) -> Boolean)? = null

    var onItemReselectListener: ((MenuItem) -> Unit)? = null

    /**
     * Stays null until inflateMenu gets a positive resource id, and no items are built while it is
     * null.
     */
    private var menu: Menu? = null

    private var menuResId: Int = 0

    /**
     * Dimensions read from attributes are in pixels. Zero, which is also the value when the
     * attribute is absent, keeps the layout's own value.
     */
    private var bottomHeight: Float = 0f

    /**
     * Resource ids such as this one are applied only when positive, so an absent attribute leaves
     * the layout default in place.
     */
    private var bottomBackground: Int = 0

    private var bottomIconSize: Float = 0f

    private var bottomIconMargin: Float = 0f

    private var bottomIconTint: Int = 0

    private var bottomTextStyle: Int = 0

    private var centerMarginBottom: Float = 0f

    private var centerWidthHeight: Float = 0f

    private var centerBackground: Int = 0

    private var centerIconSize: Float = 0f

    private var centerIconMargin: Float = 0f

    private var centerTextStyle = 0

    private var centerIconTint = 0

    private var navBinding: HomeBottomNavBarBinding? = null

    init {
        // The typed array is recycled in finally, so it is released even if reading an attribute
        // throws.
        context.obtainStyledAttributes(attributeSet, R.styleable.BottomNavBar).let {
            try {
                menuResId = it.getResourceId(R.styleable.BottomNavBar_menu, 0)
                bottomHeight = it.getDimension(R.styleable.BottomNavBar_bottom_height, 0f)
                bottomBackground = it.getResourceId(R.styleable.BottomNavBar_bottom_background, 0)
                bottomIconSize = it.getDimension(R.styleable.BottomNavBar_bottom_icon_size, 0f)
                bottomIconMargin = it.getDimension(R.styleable.BottomNavBar_bottom_icon_margin, 0f)
                bottomIconTint = it.getResourceId(R.styleable.BottomNavBar_bottom_icon_tint, 0)
                bottomTextStyle = it.getResourceId(R.styleable.BottomNavBar_bottom_text_style, 0)
                centerMarginBottom =
                    it.getDimension(R.styleable.BottomNavBar_center_margin_bottom, 0f)
                centerWidthHeight =
                    it.getDimension(R.styleable.BottomNavBar_center_width_height, 0f)
                centerBackground = it.getResourceId(R.styleable.BottomNavBar_center_background, 0)
                centerIconSize = it.getDimension(R.styleable.BottomNavBar_center_icon_size, 0f)
                centerIconMargin = it.getDimension(R.styleable.BottomNavBar_center_icon_margin, 0f)
                centerTextStyle = it.getResourceId(R.styleable.BottomNavBar_center_text_style, 0)
                centerIconTint = it.getResourceId(R.styleable.BottomNavBar_center_icon_tint, 0)
            } finally {
                it.recycle()
            }
        }
        // Inflated with attachToParent set to true, so the bar becomes part of this view. It must
        // exist before inflateMenu fills its containers.
        navBinding = HomeBottomNavBarBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs after every style field is read, because the rebuild styles the items from those
        // fields.
        inflateMenu(menuResId)
    }

    private fun updateCenterButton(menu: Menu) {
        // An odd count means there is a middle item: 5 items show the center view and 4 hide it.
        val visible = menu.size() % 2 == 1
        navBinding?.center?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Bar-wide values are applied first, and for the center item the center values override them
     * when set. For example, with a bottom icon size of 24 and a center icon size of 40 (in
     * pixels), the center icon gets 40 and the others get 24. Sizes are truncated to whole pixels.
     */
    private fun applyItemStyle(bind: HomeBottomNavBarItemBinding, isCenter: Boolean = false) {
        (bind.navIcon.layoutParams as LinearLayout.LayoutParams).apply {
            if (bottomIconSize > 0f) {
                width = bottomIconSize.toInt()
                height = bottomIconSize.toInt()
            }
            if (isCenter && centerIconSize > 0f) {
                width = centerIconSize.toInt()
                height = centerIconSize.toInt()
            }
        }
        (bind.navTitle.layoutParams as LinearLayout.LayoutParams).apply {
            if (bottomIconMargin > 0f) {
                topMargin = bottomIconMargin.toInt()
            }
            if (isCenter && centerIconMargin > 0f) {
                topMargin = centerIconMargin.toInt()
            }
        }
        if (bottomTextStyle > 0) {
            bind.navTitle.setTextAppearance(bottomTextStyle)
        }
        if (isCenter && centerTextStyle > 0) {
            bind.navTitle.setTextAppearance(centerTextStyle)
        }
        if (bottomIconTint > 0) {
            bind.navIcon.imageTintList =
                ContextCompat.getColorStateList(context, bottomIconTint)
        }
        if (isCenter && centerIconTint > 0) {
            bind.navIcon.imageTintList =
                ContextCompat.getColorStateList(context, centerIconTint)
        }
    }

    /**
     * 应用底部栏以及中间按钮的样式
     */
    private fun applyBarStyle(bind: HomeBottomNavBarBinding) {
        if (bottomHeight > 0f) {
            bind.bottom.layoutParams.height = bottomHeight.toInt()
        }
        if (bottomBackground > 0) {
            bind.bottom.setBackgroundResource(bottomBackground)
        }
        (bind.center.layoutParams as LayoutParams).apply {
            if (centerWidthHeight > 0f) {
                height = centerWidthHeight.toInt()
                width = centerWidthHeight.toInt()
            }
            if (centerMarginBottom > 0f) {
                setMargins(0, 0, 0, centerMarginBottom.toInt())
            }
        }
        if (centerBackground > 0) {
            bind.center.setBackgroundResource(centerBackground)
        }
    }

    private fun updateMenu() {
        clearItems()
        menu?.let { menu ->
            applyMenu(menu)
            // Re-marks the new binding at the saved index, so the highlight survives a rebuild.
            selectItem(itemBindings[selectedIndex])
        }
    }

    private fun clearItems() {
        itemBindings.clear()
        itemBindingMap.clear()
        navBinding?.bottom?.removeAllViews()
        navBinding?.center?.removeAllViews()
    }

    private fun selectItem(bind: HomeBottomNavBarItemBinding) {
        for (item in itemBindings) {
            item.root.isSelected = false
        }
        bind.root.isSelected = true
    }

    private fun dispatchSelect(item: MenuItem, bind: HomeBottomNavBarItemBinding) {
        val result = onItemSelectListener?.invoke(item) ?: false
        if (result) {
            selectItem(bind)
            // The index is looked up from the binding, so it matches itemBindings order with the
            // center item included.
            selectedIndex = itemBindings.indexOf(bind)
        }
    }

    fun inflateMenu(resId: Int) {
        // Zero or negative ids are ignored, and the current menu stays in place.
        if (resId <= 0) return
        MenuBuilder(context).also {
            this.menu = it
            selectedIndex = 0
            MenuInflater(context).inflate(resId, it)
        }
        updateMenu()
    }

    private fun applyMenu(menu: Menu) {
        updateCenterButton(menu)
        navBinding?.also { applyBarStyle(it) }
        populateItems(menu)
    }

    private fun populateItems(menu: Menu) {
        val hasCenterButton = menu.size() % 2 == 1
        // Every index adds an equal-weight container to the row. At the middle index of an
        // odd-sized menu the container stays empty, leaving a gap under the center view. With 5
        // items, 5 / 2 = 2, so index 2 goes to the center view and row slots 0, 1, 3 and 4 hold
        // items.
        for (index in 0..<menu.size()) {
            val item = menu.getItem(index)
            item.isCheckable = true
            val isCenter = index == menu.size() / 2
            if (hasCenterButton && isCenter) {
                navBinding?.center?.also {
                    createCenterItem(item).also {
                        itemBindings.add(it)
                        itemBindingMap[item] = it
                    }.also { bindItem ->
                        it.addView(bindItem.root, FrameLayout.LayoutParams(-1, -1))
                    }
                }
            }
            FrameLayout(context).also { container ->
                if (!hasCenterButton || !isCenter) {
                    createItem(item).also {
                        itemBindings.add(it)
                        itemBindingMap[item] = it
                        container.addView(it.root, FrameLayout.LayoutParams(-1, -1))
                    }
                }
                navBinding?.bottom?.also {
                    it.addView(
                        container, LinearLayout.LayoutParams(-1, -1).apply {
                            weight = 1f
                        })
                }
            }
        }
    }

    /**
     * Builds the middle entry of an odd-sized menu. It differs from createItem only by passing
     * isCenter, so the center styles take effect.
     */
    private fun createCenterItem(item: MenuItem): HomeBottomNavBarItemBinding {
        return HomeBottomNavBarItemBinding.inflate(LayoutInflater.from(context)).apply {
            navIcon.setImageDrawable(item.icon)
            navTitle.text = item.title
            applyItemStyle(this, true)
            bindClick(this, item)
        }
    }

    private fun createItem(item: MenuItem): HomeBottomNavBarItemBinding {
        return HomeBottomNavBarItemBinding.inflate(LayoutInflater.from(context)).apply {
            navIcon.setImageDrawable(item.icon)
            navTitle.text = item.title
            applyItemStyle(this)
            bindClick(this, item)
        }
    }

    private fun bindClick(binding: HomeBottomNavBarItemBinding, item: MenuItem) {
        binding.root.setOnClickListener {
            // Compares against this binding's current position. Tapping the highlighted item calls
            // the reselect listener instead of the select path.
            if (selectedIndex == itemBindings.indexOf(binding)) {
                onItemReselectListener?.invoke(item)
            } else {
                dispatchSelect(item, binding)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rebuild is posted rather than run inside this callback, so the views are replaced on
        // a later main-thread turn after the current layout pass. Every size change rebuilds all
        // items.
        post {
            updateMenu()
        }
    }

    /**
     * Selects by menu id through the same listener as a tap, so the listener can still refuse.
     * Unknown ids and items not built yet are ignored. Even the already selected item goes to the
     * select listener here.
     */
    fun selectedItemId(menuId: Int) {
        val item = menu?.findItem(menuId) ?: return
        val bind = itemBindingMap[item] ?: return
        dispatchSelect(item, bind)
    }
}

/*
 * Builds a digit pad in which 1–9 sit in a three-column grid backed by NumberKeyboardAdapter,
 * while zero, delete and an optional close button are separate views from the inflated layout.
 * Every tap becomes a call on the KeyboardController: inputChar for a digit, or sendSpecialKey for
 * BACKSPACE and CLOSE. All wiring happens once, in init.
 */
package com.syvonix.ui.widget.keyboard.widget.number

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.ui.widget.R
import com.syvonix.ui.widget.keyboard.controllers.KeyboardController
import com.syvonix.ui.widget.keyboard.widget.BaseKeyboardWidget

class NumberKeyboardWidget(
    context: Context,
    private val keyboardController: KeyboardController,
    closeIsVisible: Boolean,
) : BaseKeyboardWidget(context, keyboardController) {

    /**
     * Nine keys at three per row fill exactly three rows; zero is not in this array.
     */
    private val keys = charArrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9')
    private var recyclerView: RecyclerView? = null
    private val zeroButton: AppCompatTextView
    private val deleteButton: AppCompatImageView

    init {
        // Inflating with this as parent attaches the layout's views to the widget, so root is this
        // widget and the findViewById calls below search it.
        val root = LayoutInflater.from(context).inflate(
            R.layout.adw_keyboard_number_widget,
            this,
        )
        recyclerView = root.findViewById(R.id.adw_keyboard_recycler)
        val numberKeyboardAdapter = NumberKeyboardAdapter(keys)
        recyclerView?.adapter = numberKeyboardAdapter
        val decoration1 = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val decoration2 = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        val drawable = ContextCompat.getDrawable(context, R.drawable.adw_keyboard_number_divider)
        // If the divider drawable is missing, both decorations keep their default divider.
        if (drawable != null) {
            decoration1.setDrawable(drawable)
            decoration2.setDrawable(drawable)
        }
        recyclerView?.addItemDecoration(decoration1)
        recyclerView?.addItemDecoration(decoration2)
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        numberKeyboardAdapter.setOnItemClickListener(object : NumberKeyboardAdapter.OnItemClickListener {
            override fun onClick(v: View, position: Int) {
                // The position indexes the same keys array the adapter was built from, so position
                // 0 inputs '1'.
                keyboardController.inputChar(keys[position])
            }
        })
        zeroButton = root.findViewById(R.id.zero)
        deleteButton = root.findViewById(R.id.delete)
        zeroButton.text = "0"
        zeroButton.setOnClickListener { view -> onZeroClick(this, view) }
        deleteButton.setOnClickListener { view -> onDeleteClick(this, view) }
        val closeButton = root.findViewById<ImageView>(R.id.adw_keyboard_number_close)
        // When hidden, the close button gets no listener, and GONE frees its layout space.
        if (closeIsVisible) {
            closeButton.setOnClickListener { view -> onCloseClick(this, view) }
        } else {
            closeButton.visibility = View.GONE
        }
    }

    private companion object {

        fun onZeroClick(widget: NumberKeyboardWidget, view: View) {
            widget.keyboardController.inputChar('0')
        }

        fun onDeleteClick(widget: NumberKeyboardWidget, view: View) {
            widget.keyboardController.sendSpecialKey(KeyboardController.SpecialKey.BACKSPACE)
        }

        fun onCloseClick(widget: NumberKeyboardWidget, view: View) {
            widget.keyboardController.sendSpecialKey(KeyboardController.SpecialKey.CLOSE)
        }
    }
}

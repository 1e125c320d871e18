/*
 * Edit text that tells a listener when Back is pressed while the soft keyboard is open.
 * onKeyPreIme sees the key before the keyboard does, then passes it to the base class so normal
 * dismissal goes on.
 */
package tech.tornefen.payment.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

internal class SdkEditTextInput : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    internal interface Listener {
        fun onImeBack()
    }

    /** Event listener. */
    var listener: Listener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Checking only ACTION_UP notifies once per press, not on both key down and key up.
        if ((event.keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
            listener?.onImeBack()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}

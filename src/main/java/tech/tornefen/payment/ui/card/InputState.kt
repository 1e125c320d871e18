package tech.tornefen.payment.ui.card

import androidx.annotation.DrawableRes

import tech.tornefen.payment.R

/**
 * Base input state class.
 *
 * Using for card parts' view states control for visual elements.
 */
sealed class InputState {

    /** View is focused for application logic state control. */
    var hasFocus = false

    /** Input frame drawable resource ID. */
    abstract val inputFrameRes: Int
        @DrawableRes get

    /** Default state logic realization. */
    data object Normal : InputState() {
        /**
         * Normal and Error are single objects, so hasFocus is shared by every input holding that
         * state; set it on each assignment.
         */
        @DrawableRes
        override val inputFrameRes = R.drawable.bg_input_normal
    }

    /** Error state logic realization. */
    data object Error : InputState() {
        @DrawableRes
        override val inputFrameRes = R.drawable.bg_input_error_active
    }
}

package tech.tornefen.payment.ui.card

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.Calendar

import tech.tornefen.payment.R
import tech.tornefen.payment.ui.utils.checkName

/**
 * Base input class.
 *
 * Using for card parts' view states control.
 */
@Suppress("DEPRECATION")
sealed class Input {

    // Basic input

    /** Input type. Using in view variable for preserve default system view logic. */
    abstract val inputType: Int

    /** Title resource ID. Using in view variable for preserve title view state. */
    abstract val titleRes: Int

    /** Hint resource ID. Using in view variable. */
    abstract val hintRes: Int

    /** Error text resource ID. Using in view control logic. */
    abstract val errorTextRes: Int
        /**
         * A getter, so a subclass can pick the message on each read from the current text.
         */
        @StringRes get

    /** Input text variable. */
    open var inputText: String = ""

    /** Input state variable for view state control. */
    var inputState: InputState = InputState.Normal

    /** Input length limitation variable for length validation. */
    abstract val minLength: Int
    /**
     * Limits count characters of inputText, separators included.
     */
    abstract val maxLength: Int

    /** Input mode variable for interaction logic control. */
    lateinit var mode: InputMode

    /** IME action variable for keyboard action button view type control. */
    var keyboardButtonType: Int = EditorInfo.IME_ACTION_NEXT

    /** Validation logic for input text. */
    abstract fun isValidated(): Boolean

    // Utils

    /**
     * Base initialization method.
     *
     * Do constant resetting logic for object instances lifecycle control.
     */
    fun init(mode: InputMode, text: String = "") = apply {
        // Each input is a single shared object, so its text and state persist between uses until
        // reset here; mode must be set before setInput, which reads it.
        this.mode = mode
        inputText = text
        inputState = InputState.Normal
        keyboardButtonType = EditorInfo.IME_ACTION_NEXT
    }

    /** Key action type setter. */
    fun setActionType(isDone: Boolean) =
        apply { keyboardButtonType = if (isDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT }

    /** Base input text setter. */
    open fun setInput(text: String): Input =
        apply {
            inputText = text
            // Every edit clears any error; focus follows the mode, not the real focus.
            inputState = InputState.Normal.apply { hasFocus = (mode == InputMode.Active) }
        }

    /** View states control logic. */
    fun setInputState(hasFocus: Boolean) =
        apply {
            // Empty text never shows as an error. Error stays until the next setInput, even if the
            // text becomes valid, because only Normal plus valid text keeps Normal.
            inputState =
                if ((inputState == InputState.Normal && isValidated()) || inputText.isEmpty())
                    InputState.Normal.apply { this.hasFocus = (mode == InputMode.Active) }
            else InputState.Error.apply { this.hasFocus = hasFocus }
        }

    /** Input text length validation logic. */
    fun isValidInputLength() = (minLength <= inputText.length) && (inputText.length <= maxLength)

    /**
     * Derived base objects for object instance creation.
     *
     * Realization concrete specific object implementation by sealed class base.
     */
    data object CardNumber : Input() {

        // Spaces are stripped before the Luhn check and before regrouping.
        private val SEPARATOR = " "

        override val inputType = InputType.TYPE_CLASS_NUMBER

        override val titleRes = R.string.tornefen_pay_sdk_card_number
        override val hintRes = R.string.tornefen_pay_sdk_card_number_hint
        override val errorTextRes = R.string.tornefen_pay_sdk_card_number_error

        // With a space every four digits, 19..23 characters means 16..19 digits, e.g. 16 digits
        // plus 3 spaces = 19.
        override val minLength = 19
        override val maxLength = 23

        /** Fast card icon resource ID getter. */
        val iconRes
            // first() is reached only after the length check, so the text is not empty here.
            @DrawableRes get() = if (isValidated()) {
                when (inputText.first()) {
                    '4' -> R.drawable.ic_visa
                    '5' -> R.drawable.ic_mastercard
                    else -> 0
                }
            } else 0

        override fun isValidated() =
            isValidInputLength() && validateByLuhnAlgorithm(inputText.replace(SEPARATOR, ""))

        /** Luhn algorithm for mask number validation. */
        private fun validateByLuhnAlgorithm(number: String): Boolean {
            var sum = 0
            var alternate = false
            // Walks from the rightmost digit; the check digit is not doubled, every second digit
            // left of it is.
            for (ind in number.length - 1 downTo 0) {
                // Throws NumberFormatException on a non-digit character.
                var n = number.substring(ind, ind + 1).toInt()
                if (alternate) {
                    n *= 2
                    // A doubled value above 9 becomes its digit sum: 8 * 2 = 16 gives 6 + 1 = 7.
                    n = if (n > 9) (n % 10) + 1 else n
                }
                sum += n
                alternate = !alternate
            }
            // Example: "79927398713" sums to 70, so it passes.
            return sum % 10 == 0
        }

        // Strips, then regroups, so already formatted text reformats the same: "12345678" becomes
        // "1234 5678".
        override fun setInput(text: String): Input {
            val number = text.replace(SEPARATOR, "")
            return super.setInput(
                number.foldIndexed(StringBuilder()) { index, acc, c ->
                    when {
                        index == 0 -> acc.append(c)
                        index % 4 == 0 -> acc.append(SEPARATOR).append(c)
                        else -> acc.append(c)
                    }
                }.toString()
            )
        }
    }

    /** Card number masked state logic presentation. */
    data object CardNumberMasked : Input() {

        private val SEPARATOR = " "

        override val inputType = InputType.TYPE_CLASS_NUMBER

        override val titleRes = R.string.tornefen_pay_sdk_card_number
        override val hintRes = R.string.tornefen_pay_sdk_card_number_hint
        override val errorTextRes = R.string.tornefen_pay_sdk_card_number_error

        override val minLength = 19
        override val maxLength = 23

        /** Fast card icon resource ID getter. */
        val iconRes
            @DrawableRes get() = if (isValidated()) {
                when (inputText.first()) {
                    '4' -> R.drawable.ic_visa
                    '5' -> R.drawable.ic_mastercard
                    else -> 0
                }
            } else 0

        /**
         * The masked number always counts as valid; no Luhn check.
         */
        override fun isValidated() = true

        override fun setInput(text: String): Input {
            val number = text.replace(SEPARATOR, "")
            return super.setInput(
                number.foldIndexed(StringBuilder()) { index, acc, c ->
                    when {
                        index == 0 -> acc.append(c)
                        index % 4 == 0 -> acc.append(SEPARATOR).append(c)
                        else -> acc.append(c)
                    }
                }.toString()
            )
        }
    }

    /** Card holder name input state logic presentation. */
    data object CardHolder : Input() {

        override val inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        override val titleRes = R.string.tornefen_pay_sdk_card_holder_name
        override val hintRes = R.string.tornefen_pay_sdk_card_holder_name_hint

        /**
         * The character-rule message wins over the length message when both fail.
         */
        override val errorTextRes
            get() = if (!inputText.checkName()) R.string.tornefen_pay_sdk_card_holder_name_error
            else R.string.tornefen_pay_sdk_card_holder_name_length_error

        override val minLength = 4
        override val maxLength = 100

        override fun isValidated() = (inputText.isNotEmpty()) &&
                (inputText.length in minLength..maxLength) && inputText.checkName()
    }

    /** Card holder name masked state logic presentation. */
    data object CardHolderMasked : Input() {

        override val inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        override val titleRes = R.string.tornefen_pay_sdk_card_holder_name
        override val hintRes = R.string.tornefen_pay_sdk_card_holder_name_hint
        override val errorTextRes = R.string.tornefen_pay_sdk_card_holder_name_error

        override val minLength = 3
        override val maxLength = 100

        override fun isValidated() = true

        override fun setInput(text: String): Input {
            // Any given text is replaced by four asterisks, so the real name is never kept.
            return super.setInput("****")
        }
    }

    /** Card expiration date input state logic presentation. */
    data object ExpirationDate : Input() {

        private val SEPARATOR = "/"

        /**
         * Read once when the object is first used; not refreshed afterwards.
         */
        private val calendar = Calendar.getInstance()
        /**
         * Keeps the last two digits of the year to compare with the two-digit YY input.
         */
        private val curYear = calendar.get(Calendar.YEAR).toString().takeLast(2).toInt()
        /**
         * Calendar months start at 0; +1 gives 1..12 to match MM.
         */
        private val curMonth = (calendar.get(Calendar.MONTH) + 1)

        override val inputType = InputType.TYPE_CLASS_NUMBER

        override val titleRes = R.string.tornefen_pay_sdk_expiration_date
        override val hintRes = R.string.tornefen_pay_sdk_expiration_date_hint
        override val errorTextRes = R.string.tornefen_pay_sdk_expiration_date_error

        override val minLength = 5
        override val maxLength = 5

        override fun isValidated() = isValidInputLength() && isInlineValidInput()

        /**
         * Checks a partial date as typed; each rule runs only once its digit exists. Month starts
         * with 0 or 1 and lies in 1..12, year is not before the current one, and within the
         * current year the month is not past.
         */
        private fun isInlineValidInput(): Boolean {
            val input = inputText.replace(SEPARATOR, "")
            input.forEachIndexed { index, c ->
                when {
                    (index == 0) && (c.digitToInt() > 1) -> return@isInlineValidInput false
                    (index == 1) -> if (input.take(2).toInt() !in 1..12) return@isInlineValidInput false
                    (index == 2) && (c.digitToInt() < curYear.toString().first().digitToInt()) -> return@isInlineValidInput false
                    (index == 3) && (input.takeLast(2).toInt() < curYear) -> return@isInlineValidInput false
                    (index == 3) && (input.take(2).toInt() < curMonth) &&
                            (input.takeLast(2).toInt() == curYear) -> return@isInlineValidInput false
                }
            }
            // A prefix that broke no rule counts as valid, so partial input shows no error.
            return true
        }

        /**
         * Does not call super.setInput: an invalid prefix turns Error at once, with focus kept.
         */
        override fun setInput(text: String): Input {
            val date = text.replace(SEPARATOR, "")
            // Date masking
            inputText = date.foldIndexed(StringBuilder()) { index, acc, c ->
                when (index) {
                    // "1225" becomes "12/25", five characters, matching minLength and maxLength.
                    2 -> acc.append(SEPARATOR).append(c)
                    else -> acc.append(c)
                }
            }.toString()

            // Inline validation logic
            inputState = if (isInlineValidInput()) InputState.Normal.apply {
                hasFocus = (mode == InputMode.Active)
            } else InputState.Error.apply {
                hasFocus = true
            }
            return this
        }
    }

    /** CVV input state logic presentation. */
    data object CVV : Input() {

        override val inputType = InputType.TYPE_CLASS_NUMBER

        override val titleRes = R.string.tornefen_pay_sdk_cvv
        override val hintRes = R.string.tornefen_pay_sdk_cvv_hint_value
        override val errorTextRes = R.string.tornefen_pay_sdk_cvv_error

        override val minLength = 3
        override val maxLength = 3

        /**
         * Only the length of exactly 3 characters is checked.
         */
        override fun isValidated() = isValidInputLength()
    }
}

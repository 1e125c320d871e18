/*
 * Builds display text for a card form: plain strings holding the unfilled rest of a mask, and
 * SpannableStringBuilder values where typed characters and mask placeholders get separate
 * ForegroundColorSpan colors. The *Spannable functions write into a builder the caller supplies,
 * and the three short wrappers at the end pass them a new empty one. getTextOrHintSpannable clears
 * its builder first, while the card number and expiry functions append after any existing content.
 */
package tech.tornefen.payment.ui.utils

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import tech.tornefen.payment.domain.Destination.Card
import tech.tornefen.payment.domain.Destination.Card.Add

/**
 * Drops as many leading mask characters as input has, so "1234 5" leaves "000 0000 0000" and empty
 * input returns the whole mask. Input of 20 or more characters selects the 23-character mask used
 * for 19-digit numbers. Input must not be longer than the chosen mask.
 */
@SuppressLint("ResourceType")
fun getCardNumberFillHint(input: String): String {
    var hint = "0000 0000 0000 0000"
    if (input.length >= 0 && input.length < 20) {
        hint = "0000 0000 0000 0000"
    } else if (input.length >= 20) {
        hint = "0000 0000 0000 0000 000"
    }

    // часть подсказки, ещё не покрытая вводом
    return hint.removeRange(input.indices)
}

/**
 * Writes four digits with "/" after the second. Digits come from input with slashes removed, and
 * missing ones are padded with '0' in hintColor. For example, "1/" yields "10/00" with only "1"
 * and "/" in textColor. Expects at most four characters after slashes are removed, since the color
 * map covers indices 0..3 only.
 */
@SuppressLint("ResourceType")
fun getCardExpirySpannable(
    input: String,
    textColor: Int,
    hintColor: Int,
    ssb: SpannableStringBuilder
): SpannableStringBuilder {
    val inputValue = input.replace("/", "")
    val map = mutableMapOf<Int, Int>()

    repeat(4) {
        if (it < inputValue.length) {
            map[it] = textColor
        } else {
            map[it] = hintColor
        }
    }

    inputValue.padEnd(4, '0').forEachIndexed { index, c ->
        val color = map[index]!!
        val textSegment = ForegroundColorSpan(color)

        var start = ssb.length
        ssb.append(c)
        ssb.setSpan(
            textSegment,
            start,
            ssb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        if (index == 1) {
            val textSegment = ForegroundColorSpan(textColor)

            start = ssb.length
            ssb.append("/")
            ssb.setSpan(
                textSegment,
                start,
                ssb.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
    return ssb
}


/**
 * Возвращает значение input если не пустое, иначе hint.
 * Если input не пустое, покрашивает textColor. Если hint, то hintColor
 */
@SuppressLint("ResourceType")
fun getTextOrHintSpannable(
    input: String,
    hint: String,
    scenario: Card?,
    textColor: Int,
    hintColor: Int,
    ssb: SpannableStringBuilder
): SpannableStringBuilder {
    ssb.clear()

    // The hint color applies only when input is empty and the scenario is Add; every other case
    // uses textColor.
    val (inputValue, color) = if (input.isEmpty()) Pair(
        hint,
        if (scenario is Add) hintColor else textColor
    ) else Pair(input, textColor)

    val textSegment = ForegroundColorSpan(color)
    val start = ssb.length

    // Outside Add, including a null scenario, "****" is shown in place of both input and hint.
    if (scenario is Add)
        ssb.append(inputValue)
    else
        ssb.append("****")

    ssb.setSpan(
        textSegment,
        start,
        ssb.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    return ssb
}

/**
 * [Add] textColor - цвет ввода текста, hintColor - цвет подсказки
 * Иначе textColor - цвет всего номера
 */
@SuppressLint("ResourceType")
fun getCardNumberTextSpannable(
    input: String,
    scenario: Card?, // scenario может быть null
    textColor: Int,
    hintColor: Int,
    ssb: SpannableStringBuilder
): SpannableStringBuilder {
    val inputValue = input.replace(" ", "")

    val (input, hint) = when (inputValue.length) {
        0 -> Pair("", "0000 0000 0000 0000")
        else -> {
            // Digit counts 1 to 15 are padded with '0' to 16, and 17 or 18 to 19. Counts of 16, or
            // 19 and above, stay as they are, and the result is then regrouped with a space every
            // four digits.
            val padded = when (inputValue.length) {
                in 0..15 -> inputValue.padEnd(16, '0')
                in 17..18 -> inputValue.padEnd(19, '0')
                else -> inputValue
            }
            val inputValue = StringBuilder().apply {
                padded.forEachIndexed { index, c ->
                    if (index != 0 && index % 4 == 0) {
                        append(" ")
                    }
                    append(c)
                }
            }.toString()
            // Here input.length is the parameter's length with spaces, so input must already be
            // grouped the same way. For example, "1234 5" gives typed part "1234 5" and hint "000
            // 0000 0000".
            val input = inputValue.substring(0, input.length)
            val hint = inputValue.substring(input.length, inputValue.length)
            Pair(input, hint)
        }
    }

    // In Add the typed part is textColor and the padded rest hintColor; otherwise the whole number
    // is textColor.
    if (scenario is Add) {
        val textSegment1 = ForegroundColorSpan(textColor)
        var start = ssb.length
        ssb.append(input)
        ssb.setSpan(
            textSegment1,
            start,
            ssb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val textSegment2 = ForegroundColorSpan(hintColor)
        start = ssb.length
        ssb.append(hint)
        ssb.setSpan(
            textSegment2,
            start,
            ssb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    } else {
        val textSegment1 = ForegroundColorSpan(textColor)
        val start = ssb.length
        ssb.append(input + hint)
        ssb.setSpan(
            textSegment1,
            start,
            ssb.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return ssb
}

/**
 * Returns the unfilled rest of "MM/YY", so "05" gives "/YY". Input must be at most five
 * characters.
 */
@SuppressLint("ResourceType")
fun getCardExpiryFillHint(input: String): String {
    val hint = "MM/YY"

    // часть подсказки, ещё не покрытая вводом
    return hint.removeRange(input.indices)
}

@SuppressLint("ResourceType")
fun getCardNumberText(
    input: String,
    scenario: Card?,
    textColor: Int,
    hintColor: Int
): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()
    return getCardNumberTextSpannable(input, scenario, textColor, hintColor, ssb)
}

@SuppressLint("ResourceType")
fun getCardExpiry(
    input: String,
    textColor: Int,
    hintColor: Int
): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()
    return getCardExpirySpannable(input, textColor, hintColor, ssb)
}

@SuppressLint("ResourceType")
fun getTextOrHint(
    input: String,
    hint: String,
    scenario: Card?,
    textColor: Int,
    hintColor: Int
): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()
    return getTextOrHintSpannable(input, hint, scenario, textColor, hintColor, ssb)
}

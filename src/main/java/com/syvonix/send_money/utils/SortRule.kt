/*
 * Holds the letter tables and rules that turn a contact name into a group letter and a sort key.
 * indexLetters is shared mutable state: reloadIndexLetters clears it and refills it with the
 * current language's script first, the # key in the middle and the other script last. Both
 * getNameLetter and the grouping comparator in sortContacts read that list afterwards.
 * getSortGroup picks a group through the language-specific helpers, while getSortKey yields the
 * uppercased name or, for a first character above 128, its pinyin.
 */
package com.syvonix.send_money.utils

import com.syvonix.util.LogUtil
import java.util.Locale
import kotlin.jvm.internal.Ref
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object SortRule {
    // Output format used to turn non-ASCII characters into letters
    private val pinyinFormat = HanyuPinyinOutputFormat().apply {
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        caseType = HanyuPinyinCaseType.UPPERCASE
    }
    val hashKey = "#"
    // English capital letters
    val englishLetters: MutableList<String> = ('A'..'Z').map {
        it.toString()
    }.toMutableList()

    // Arabic letters
    val arabicLetters = listOf(
        "\u0623", "\u0628", "\u062a", "\u062b", "\u062c", "\u062d", "\u062e", "\u062f", "\u0630", "\u0631",
        "\u0632", "\u0633", "\u0634", "\u0635", "\u0636", "\u0637", "\u0638", "\u0639", "\u063a", "\u0641",
        "\u0642", "\u0643", "\u0644", "\u0645", "\u0646", "\u0647", "\u0648", "\u064a"
    )
    /**
     * Starts in English-first order; reloadIndexLetters rebuilds it for each language.
     */
    val indexLetters = mutableListOf<String>().apply {
        addAll(englishLetters) // Default English first
        add(hashKey)
        addAll(arabicLetters)
    }

    // extract a letter from english
    fun getNameLetterEnglish(letter: String, sortGroup: Ref.ObjectRef<String>) {
        // The letter arrives uppercased from getSortGroup, so names starting with a to z match
        // here.
        if (this.englishLetters.contains(letter)) {
            sortGroup.element = letter
        }
        // Characters above 128, Arabic ones included, try pinyin conversion; when that yields
        // nothing usable the exception is caught and the group stays #.
        if (sortGroup.element == hashKey
            && (letter.first() > 128.toChar() || letter.first().code < -127)
        ) {
            try {
                val pyB = PinyinHelper.toHanyuPinyinStringArray(letter.first(), this.pinyinFormat)
                LogUtil.logDebug(
                    "SortKtx",
                    "getNameLetter: " + letter.first() + "  --  " + pyB.size + "  --- " + pyB[0]
                )
                sortGroup.element = pyB[0][0].toString()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    // extract a letter from arabic
    fun getNameLetterArabic(letter: String, sortGroup: Ref.ObjectRef<String>) {
        val normalized = baseLetter(letter)
        if (this.arabicLetters.contains(normalized)) {
            sortGroup.element = normalized
        }
    }

    // The other alef forms (madda, hamza below, bare, wasla) count as the listed alef.
    fun baseLetter(letter: String) = when (letter) {
        "\u0622", "\u0625", "\u0627", "\u0671" -> "\u0623"
        else -> letter
    }

    /**
     * Appends without clearing, so it relies on the clear in reloadIndexLetters; the returned
     * value comes from the final addAll.
     */
    fun addEnglishFirstOrder(): Boolean {
        this.indexLetters.addAll(this.englishLetters)
        this.indexLetters.add(this.hashKey)
        return this.indexLetters.addAll(this.arabicLetters)
    }

    fun addArabicFirstOrder(): Boolean {
        this.indexLetters.addAll(this.arabicLetters)
        this.indexLetters.add(this.hashKey)
        return this.indexLetters.addAll(this.englishLetters)
    }

    // Get the current letter based on the name
    fun getNameLetter(contactName: String?): String? {
        if (contactName.isNullOrEmpty()) return null
        var contactName0 = contactName
        try {
            // remove tags such as <b>
            contactName0 = contactName
                ?.replace(Regex("<[^>]+>"), "")

            // Stripping tags turns "<b>Sam</b>" into "Sam" and the result S; a first character
            // outside indexLetters, such as 7, gives null, and a name made only of tags becomes
            // empty, so first throws and the catch returns null.
            val letterTemp = contactName0!!.first()
            if ((letterTemp > 128.toChar() || letterTemp.code < -127)) {
                try {
                    val pyB =
                        PinyinHelper.toHanyuPinyinStringArray(contactName0.first(), this.pinyinFormat)
                    LogUtil.logDebug(
                        "SortKtx",
                        "getNameLetter: " + contactName0.first() + "  --  " + pyB.size + "  --- " + pyB[0]
                    )
                    //only get first letter
                    contactName0 = "${pyB[0][0]}"
                } catch (error: Exception) {
                }
            }

            // Convert to uppercase to ensure case-insensitive sorting
            contactName0 = contactName0.first().toString().uppercase(Locale.ROOT)

            // Check if it's a letter in indexLetters
            return if (indexLetters.contains(contactName0)) {
                contactName0.first().toString().uppercase(Locale.ROOT)
            } else {
                null
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return null
    }

    /**
     * Returns # for null or empty names or when no letter matched; "bob" gives B in English mode
     * and # in Arabic mode.
     */
    fun getSortGroup(name: String?): String {
        val sortGroup = Ref.ObjectRef<String>()
        sortGroup.element = hashKey
        // Take the first character
        if (name != null && name.length > 0) {
            val sortString = name.take(1).uppercase(Locale.ENGLISH)

            selectByLanguage(
                fun() = getNameLetterEnglish(sortString, sortGroup),
                fun() = getNameLetterArabic(sortString, sortGroup))
        }
        return sortGroup.element
    }

    fun getSortKey(name: String?): String {
        var sortName = name?.uppercase(Locale.ENGLISH) ?: ""
        if (sortName.isEmpty()) {
            return sortName
        }
        val sortString = sortName.take(1).uppercase(Locale.ENGLISH)
        val letterChar = sortString.first()
        // When the pinyin is found, the key becomes that one syllable and the rest of the name is
        // dropped; otherwise the key stays the full uppercased name, e.g. "bob" becomes "BOB".
        if (letterChar > 128.toChar() || letterChar.code < -127) {
            try {
                val pyB =
                    PinyinHelper.toHanyuPinyinStringArray(letterChar, pinyinFormat)
                LogUtil.logDebug(
                    "SortKtx",
                    "getNameLetter: $letterChar  --  " + pyB.size + "  --- " + pyB[0]
                )
                sortName = pyB[0].toString()
            } catch (e: Exception) {
            }
        }
        return sortName
    }

    fun reloadIndexLetters() {
        try {
            // Clearing first keeps the add helpers from duplicating entries; English mode yields A
            // to Z, #, then the Arabic list, and any other language yields the Arabic list, #,
            // then A to Z.
            this.indexLetters.clear()

            selectByLanguage(
                fun(): Boolean = this.addEnglishFirstOrder(),
                fun(): Boolean = this.addArabicFirstOrder())
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }
}

/*
 * Orders contacts into blocks that depend on the language. sortContacts first reloads
 * SortRule.indexLetters and stamps each contact with initials and sortName. classifyEnglish or
 * classifyArabic then routes named contacts into three buckets, while nameless ones go to a
 * fourth. Each bucket is sorted on its own, and the buckets are joined so names in the current
 * language's script come first, then the other script, then the remaining names, then nameless
 * contacts by number.
 */
package com.syvonix.send_money.utils

import com.syvonix.send_money.data.Contacts
import com.syvonix.util.LanguageDefine
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import java.util.Locale
import kotlin.jvm.internal.Ref

fun List<Contacts>.sortContacts(): List<Contacts> {
    LogUtil.logDebug("SortKtx", "doSort: $this")
    SortRule.reloadIndexLetters()
    val otherContacts = mutableListOf<Contacts>()
    val nonSortList = mutableListOf<Contacts>()
    val noNameContacts = mutableListOf<Contacts>()
    val wordContacts = mutableListOf<Contacts>()
    //real sort name
    val list = this.map {
        // The map mutates and returns the same objects, so the caller's contacts also receive the
        // new initials and sortName.
        it.initials = SortRule.getSortGroup(it.name)
        it.sortName = SortRule.getSortKey(it.name)
        return@map it
    }

    for (c in list) {
        //if no name, all initials equals #
        if (c.name.isNullOrEmpty()) {
            noNameContacts.add(c)
        } else {
            val initial = Ref.ObjectRef<String>()
            initial.element = c.initials
            selectByLanguage(
                fun(): Unit = classifyEnglish(initial, c, wordContacts, otherContacts, nonSortList),
                fun(): Unit = classifyArabic(initial, c, nonSortList, otherContacts, wordContacts))
        }
    }
    if (nonSortList.size > 1) {
        nonSortList.sortWith { o1, o2 ->
            compareValues(o1.sortName, o2.sortName)
        }
    }
    // Compares positions in indexLetters; in English mode A to Z take 0 to 25 and # takes 26, and
    // the Arabic list starts at 27, so the first listed Arabic letter (27) sorts before the second
    // (28).
    fun increase(a: String, b: String): Int = SortRule.indexLetters.indexOf(a) - SortRule.indexLetters.indexOf(b)
    // Alef variants share one group through baseLetter; groups follow indexLetters order and the
    // names inside each group are sorted by sortName.
    val sortedWordContacts = wordContacts.groupBy { SortRule.baseLetter(it.sortName.first().uppercase(Locale.ENGLISH)) }
        .toSortedMap { a, b -> increase(a, b) }.values
        .flatMap { item ->
            item.sortedWith { o1, o2 ->
                compareValues(o1.sortName, o2.sortName)
            }
        }
    if (otherContacts.size > 1) {
        otherContacts.sortWith { o1, o2 ->
            compareValues(o1.sortName, o2.sortName)
        }
    }
    if (noNameContacts.size > 1) {
        // Spaces are removed before comparing, so "555 12" and "55512" tie and the stable sort
        // keeps their input order.
        noNameContacts.sortWith { o1, o2 ->
            compareValues(o1.number.replace(" ", ""), o2.number.replace(" ", ""))
        }
    }
    val newList = selectByLanguage(
        fun(): List<Contacts> = concatLists(nonSortList, sortedWordContacts, otherContacts, noNameContacts),
        fun(): List<Contacts> = combineLists(sortedWordContacts, nonSortList, otherContacts, noNameContacts))
    LogUtil.logDebug("SortKtx", "doSort newlist : $newList")
    return newList
}

fun concatLists(nonSortList: List<Contacts>, wordContacts: List<Contacts>, otherContacts: List<Contacts>, noNameContacts: List<Contacts>): List<Contacts> = nonSortList + wordContacts + otherContacts + noNameContacts

fun combineLists(wordContacts: List<Contacts>, nonSortList: List<Contacts>, otherContacts: List<Contacts>, noNameContacts: List<Contacts>): List<Contacts> = wordContacts + nonSortList + otherContacts + noNameContacts

fun classifyEnglish(initial: Ref.ObjectRef<String>, c: Contacts, wordContacts: MutableList<Contacts>, otherContacts: MutableList<Contacts>, nonSortList: MutableList<Contacts>): Unit {
    // A non-# initial means an English or pinyin letter was found; a # name goes to wordContacts
    // when the first character of its key, after alef folding, is in the Arabic list.
    if (initial.element == SortRule.hashKey) {
        initial.element = SortRule.baseLetter(c.sortName.first().toString())
        if (SortRule.arabicLetters.indexOf(initial.element.uppercase(Locale.ENGLISH)) >= 0) {
            wordContacts.add(c)
        } else {
            otherContacts.add(c)
        }
    } else {
        nonSortList.add(c)
    }
}

fun classifyArabic(initial: Ref.ObjectRef<String>, c: Contacts, nonSortList: MutableList<Contacts>, otherContacts: MutableList<Contacts>, wordContacts: MutableList<Contacts>): Unit {
    // In Arabic mode only Arabic letters set the initial, so # names with a Latin first character
    // go to nonSortList and all other # names go to otherContacts.
    if (initial.element == SortRule.hashKey) {
        initial.element = c.sortName.first().toString()
        if (SortRule.englishLetters.indexOf(initial.element.uppercase(Locale.ENGLISH)) >= 0) {
            nonSortList.add(c)
        } else {
            otherContacts.add(c)
        }
    } else {
        wordContacts.add(c)
    }
}


/**
 * Only the chosen lambda runs; any language other than English takes the ar branch.
 */
fun <T> selectByLanguage(
    en: () -> T,
    ar: () -> T
): T = if (LanguageHelper.getLanguageInfo().language == LanguageDefine.English.language) {
    en.invoke()
} else {
    ar.invoke()
}

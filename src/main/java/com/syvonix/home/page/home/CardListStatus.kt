/*
 * Pairs a card view list with a needReindex flag.
 */
package com.syvonix.home.page.home

import com.syvonix.home.bean.data.CardsViewEntity

data class CardListStatus(
    val needReindex: Boolean,
    val list: List<CardsViewEntity>
)

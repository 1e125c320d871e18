/*
 * Binds each country entry into a list row, showing its code with a leading plus and the English
 * or Arabic name depending on locale. The selected entry shows an indicator view and an end
 * drawable.
 */
package com.syvonix.common.page

import android.view.View
import android.widget.TextView
import com.syvonix.lib.common.R
import com.syvonix.ui.skin.support.widget.SkinCompatTextView
import com.syvonix.util.LocaleUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class CountryCodesAdapter(layoutResId: Int, codes: MutableList<CountryCodeModel>?): BaseQuickAdapter<CountryCodeModel, BaseViewHolder>(layoutResId, codes) {

    override fun convert(holder: BaseViewHolder, item: CountryCodeModel) {
        holder.getView<TextView>(R.id.tvCountryCode).text = "+${item.code}"
        if (isEnglishLocale()) {
            holder.getView<SkinCompatTextView>(R.id.tvCountry).text = item.nameEn
        } else {
            holder.getView<SkinCompatTextView>(R.id.tvCountry).text = item.nameAr
        }
        holder.getView<View>(R.id.view_selected).visibility = if (item.selected) View.VISIBLE else View.GONE
        // Passing 0 for the end slot clears a drawable left over when a recycled row held the
        // selected entry.
        holder.getView<SkinCompatTextView>(R.id.tvCountry).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, /*end*/if(item.selected) R.drawable.common_ic_country_code_selected else 0, 0)
    }

    /**
     * The locale is read once, on first bind, and cached for the adapter's lifetime, so a later
     * locale change is not picked up.
     */
    private val englishLocale by lazy { LocaleUtil.isEnglish() }

    fun isEnglishLocale() = englishLocale
}

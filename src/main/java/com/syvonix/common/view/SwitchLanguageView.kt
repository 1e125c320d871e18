/*
 * A horizontal language switcher that lists Arabic and English as chips and highlights the one
 * matching the app's current language. Tapping a different language calls updateLanguage, redraws
 * the list and then notifies the optional LanguageChangeListener with the chosen language code.
 * Tapping the current language does nothing.
 */
package com.syvonix.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.updateLanguage
import com.syvonix.lib.common.R
import com.syvonix.util.LanguageDefine
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LanguageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SwitchLanguageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    lateinit var rvLanguage: RecyclerView
    init {
        init(context)
    }

    /**
     * This is called from init, so rvLanguage is set before the constructor returns. The order of
     * the list puts ARAB first and English second.
     */
    fun init(context: Context) {
        inflate(this.context, R.layout.common_qicard_view_switch_language, this)
        rvLanguage = findViewById(R.id.rvLanguage)
        rvLanguage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val languageAdapter: LanguageAdapter = LanguageAdapter()
        val data: MutableList<LanguageDefine> = ArrayList()
        data.add(LanguageDefine.ARAB)
        data.add(LanguageDefine.English)
        languageAdapter.setList(data)
        rvLanguage.adapter = languageAdapter

    }

    inner class LanguageAdapter :
        BaseQuickAdapter<LanguageDefine, BaseViewHolder>(R.layout.common_view_item_language) {
        init {
            val adapter = this
            // Items are compared with the current language case-sensitively through
            // TextUtils.equals, so the update is skipped only when the two codes are identical.
            setOnItemClickListener { adapter2: BaseQuickAdapter<*, *>, v: View, i: Int ->
                val language: LanguageDefine = adapter2.data[i] as LanguageDefine
                if (!TextUtils.equals(language.language, adapter.languageInfo.language)) {
                    updateLanguage(adapter.context, language.language, language.country, false)
                    // Rebinding every row makes convert read languageInfo again, so the highlight
                    // can move to the newly chosen language before the listener runs.
                    adapter.notifyDataSetChanged()
                    languageChangeListener?.onLanguageChanged(language.language)
                }
            }
        }

        protected override fun convert(holder: BaseViewHolder, item: LanguageDefine) {
            // The label is chosen from the upper-cased code: AR gets a native-script name, EN
            // stays EN, and any other code is shown upper-cased.
            holder.setText(
                R.id.txvLanguageName,
                when (item.language.uppercase()) {
                    "AR" -> "عربي"
                    "EN" -> "EN"
                    else -> item.language.uppercase()
                }
            )
            // Rows that do not match the current language use the on-brand text color and the
            // normal background. The current language uses the secondary color and the select
            // background.
            if (!TextUtils.equals(item.language, languageInfo.language)) {
                holder.setTextColorRes(R.id.txvLanguageName, R.color.adw_color_content_on_brand)
                holder.setBackgroundResource(R.id.txvLanguageName, R.drawable.bg_view_language_normal)
            } else {
                holder.setTextColorRes(R.id.txvLanguageName, R.color.adw_color_content_secondary)
                holder.setBackgroundResource(R.id.txvLanguageName, R.drawable.bg_view_language_select)
            }
        }

        /**
         * This is a getter, not a stored value, so each bind and each click sees the latest
         * language from LanguageHelper.
         */
        val languageInfo: LanguageInfo
            get() = LanguageHelper.getLanguageInfo()
    }

    interface LanguageChangeListener {
        fun onLanguageChanged(language: String)
    }

    /**
     * Each setLanguageChangeListener call replaces this listener. While it is null, a language
     * change is still applied but no callback runs.
     */
    private var languageChangeListener: LanguageChangeListener? = null

    fun setLanguageChangeListener(listener: LanguageChangeListener) {
        this.languageChangeListener = listener
    }


}

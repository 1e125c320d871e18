/*
 * Shows a bottom sheet that lists Arabic and English, and applies the language a user taps to this
 * fragment. The current language is read in onAttach, before onCreateView builds the list, and is
 * passed to the adapter and to each holder so the matching row is checked. A tap closes the sheet,
 * applies that item's language and country, and calls languageChangedListener only when the
 * language code differs from the current one. The view binding exists only from onCreateView to
 * onDestroyView; outside that span binding is null and the safe calls on it do nothing.
 */
package com.syvonix.common.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.setFragmentLanguage
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonDialogSwitchLanguageBinding
import com.syvonix.lib.common.databinding.CommonItemLanguageBinding
import com.syvonix.util.LanguageDefine
import com.syvonix.util.LanguageHelper
import com.syvonix.util.statusbar.SystemBarsUtil

class SwitchLanguageDialog : BaseBottomSheetDialogFragment() {

    /**
     * Backing field for binding; cleared in onDestroyView so the destroyed view hierarchy is not
     * held.
     */
    private var _binding: CommonDialogSwitchLanguageBinding? = null

    val binding: CommonDialogSwitchLanguageBinding?
        get() = _binding

    /**
     * Assigned in onAttach; initView reads it, so the list must not be built before the fragment
     * is attached.
     */
    lateinit var currentLanguage: LanguageItem

    /**
     * Called only when the tapped item's language code differs from currentLanguage's code; a
     * change of country alone does not trigger it.
     */
    var languageChangedListener: (() -> Unit)? = null

    private fun initView() {
        binding?.ivBack?.setOnClickWithDelay {
            dismiss()
        }
        binding?.recyclerView?.apply {
            // The click lambda runs in order: close the sheet, apply the tapped item's language
            // and country, then compare codes to decide whether to notify.
            adapter = LanguageAdapter(getLanguageItems(), currentLanguage) {
                dismiss()
                this@SwitchLanguageDialog.setFragmentLanguage(it.language, it.country)
                if (currentLanguage.language != it.language) {
                    languageChangedListener?.invoke()
                }
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // 分割线
            val itemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            // If the drawable resolves to null, the decoration keeps its default divider.
            ResourcesCompat.getDrawable(resources, R.drawable.common_language_divider, null)?.let {
                itemDecoration.setDrawable(it)
            }
            addItemDecoration(itemDecoration)
        }
    }

    override fun getSheetHeight(): Int {
        // Passes WRAP_CONTENT as the sheet height, so the sheet takes the height of its content.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onSheetShown() {

    }

    /**
     * Any language code other than English gets the Arabic label; for example, a French setting
     * yields language "fr" with the Arabic text, so the Arabic row is shown as checked.
     */
    fun getCurrentLanguageItem(): LanguageItem {
        val languageInfo = LanguageHelper.getLanguageInfo()
        return LanguageItem(
            languageInfo.language,
            languageInfo.country,
            if (languageInfo.language == LanguageDefine.English.language) {
                getString(R.string.common_language_en)
            } else {
                getString(R.string.common_language_ara)
            }
        )
    }

    /**
     * Fixed order: Arabic first, then English; the adapter uses these positions as row indexes.
     */
    fun getLanguageItems(): List<LanguageItem> {
        return listOf(LanguageItem(
            LanguageDefine.ARAB.language,
            LanguageDefine.ARAB.country,
            getString(R.string.common_language_ara)
        ), LanguageItem(
            LanguageDefine.English.language,
            LanguageDefine.English.country,
            getString(R.string.common_language_en)
        ))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved here so it is ready before onCreateView calls initView.
        currentLanguage = getCurrentLanguageItem()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CommonDialogSwitchLanguageBinding.inflate(layoutInflater, container, false)
        initView()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            // Paints the navigation bar white and passes true to
            // SystemBarsUtil.setLightNavigationBar, which keeps it legible on the white sheet.
            it.navigationBarColor = Color.WHITE
            SystemBarsUtil.setLightNavigationBar(it, true)
        }
    }


    /**
     * language and country are handed to setFragmentLanguage; showTxt is the label shown in the
     * row and is also what decides the check mark.
     */
    data class LanguageItem(
        val language: String,
        val country: String,
        val showTxt: String,
    )

    class LanguageAdapter(
        private val languages: List<LanguageItem>,
        private val currentLanguage: LanguageItem,
        private val itemClick: (LanguageItem) -> Unit
    ) : RecyclerView.Adapter<LanguageHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
            return LanguageHolder(
                CommonItemLanguageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                currentLanguage = currentLanguage
            )
        }

        override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
            holder.bind(languages[position])
            holder.itemView.setOnClickWithDelay {
                // Reads the item again by the position captured at bind time, which matches the
                // fixed list.
                itemClick.invoke(languages[position])
            }
        }

        override fun getItemCount(): Int {
            return languages.size
        }
    }

    class LanguageHolder(
        private val binding: CommonItemLanguageBinding,
        private val currentLanguage: LanguageItem
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(language: LanguageItem) {
            binding.tvLanguage.text = language.showTxt
            // Compares display labels, not codes, so two items are treated as the same whenever
            // their labels match.
            binding.checkBox.isChecked = currentLanguage.showTxt == language.showTxt
        }

    }


}

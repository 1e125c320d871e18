/*
 * Bottom sheet that lists dialling codes from the common_country_code string array and reports the
 * one the user taps. onCreateView inflates the layout and runs initView. initView sets the sheet
 * height, builds CountryCodesAdapter, scrolls to the preselected code and wires the back button. A
 * row tap stores the code in the adapter, rebinds every row, passes the code to
 * countrySelectedListener and dismisses the sheet.
 */
package com.syvonix.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonDialogCountryCodesListBinding
import com.syvonix.ui.widget.util.UiUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 国家区号
 */
class CountryCodesDialog : BaseBottomSheetDialogFragment() {

    /**
     * Nullable because onDestroyView clears it; every use goes through ?. calls.
     */
    private var binding: CommonDialogCountryCodesListBinding? = null

    //当前默认选中国家区号
    private var countryCode: String = ""

    /**
     * 底部高度
     */
    private var peekHeight:Int = 0

    /**
     * Receives the bare code from the array, without the "+" that is added for display; if it is
     * null, a tap only dismisses the sheet.
     */
    var countrySelectedListener:((countryCode:String) -> Unit)?  = null

    /**
     * Returns 0 until initView has run; after that it returns 70% of the screen height.
     */
    override fun getSheetHeight(): Int = peekHeight

    override fun onSheetShown() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CommonDialogCountryCodesListBinding.inflate(inflater,container,false)
        initView()
        return binding?.root
    }

    private fun initView(){
        // For example, a 2000-pixel screen gives (2000 * 0.7).toInt() = 1400.
        peekHeight = (UiUtil.getScreenHeight(activity) * 0.7).toInt()
        val recyclerView = binding?.recyclerView
        context?.let { context ->
            val layoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = layoutManager
            val dataList = resources.getStringArray(R.array.common_country_code)
            val adapter = CountryCodesAdapter(R.layout.common_item_country_code,dataList.toMutableList(),countryCode)
            adapter.addChildClickViewIds(
                R.id.layout_item_dialog,
                R.id.checkBox
            )
            recyclerView?.adapter = adapter
            recyclerView?.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    ResourcesCompat.getDrawable(resources, R.drawable.country_codes_divider, null)?.let {
                        setDrawable(it)
                    }
                }
            )
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                adapter.positionChecked(item)
                // Rebinds every row, not just the tapped one, so convert clears the old checkmark
                // and sets the new one.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                countrySelectedListener?.invoke(item)
                dismiss()
            }
            // position follows the array index. Each entry equal to countryCode scrolls that row
            // to 252dp below the list top. With duplicates the last match wins, and with no match
            // the list stays at the top. For example, ["1","44","86"] with "86" scrolls to index
            // 2.
            var position = 0
            dataList.forEach {
                if (it == countryCode){
                    layoutManager.scrollToPositionWithOffset(position, UiUtil.dpToPx(252f))
                }
                position++
            }
        }
        binding?.btnBack?.setOnClickListener {
            dismiss()
        }
    }
    /**
     * Keeps the selected code itself. convert compares each row against it, so positionChecked
     * must run before the rows are rebound.
     */
    class CountryCodesAdapter(layoutResId: Int, codes: MutableList<String>, var countryCode:String) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, codes) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<CheckBox>(R.id.checkBox).isChecked = item == countryCode
            // The displayed text adds a "+" prefix, while the list items and the listener keep the
            // bare code.
            holder.setText(R.id.tvCountryCode,"+$item")
        }

        fun positionChecked(code: String) {
            countryCode = code
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the sheet does not hold the destroyed view hierarchy.
        binding = null
    }
}

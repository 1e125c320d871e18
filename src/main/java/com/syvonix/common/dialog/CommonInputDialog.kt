package com.syvonix.common.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.common.databinding.FragmentCommonInputDialogBinding

/**
 * Bottom sheet with a title, a text, one input and one button (a page's native popup). The close icon reports
 * onCancel, the button onConfirm with the text typed; a config set while the sheet shows is applied at once.
 */
class CommonInputDialog : BaseBottomSheetDialogFragment() {

    class DialogConfig(
        val title: String?,
        val content: String?,
        val btnName: String?,
        val inputTitle: String?,
        val inputTips: String?,
        val inputType: String?,
        val inputLength: Int?,
        val onCancel: () -> Unit,
        val onConfirm: (String?) -> Unit
    )

    private var binding: FragmentCommonInputDialogBinding? = null
    private var config: DialogConfig? = null

    fun setConfig(config: DialogConfig) {
        this.config = config
        applyConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonInputDialogBinding.inflate(inflater, container, false)
        applyConfig()
        return binding?.root
    }

    private fun applyConfig() {
        val b = binding ?: return
        val c = config ?: return
        b.dialogTitle.text = c.title
        b.dialogContent.text = c.content
        b.dialogInputTitle.text = c.inputTitle
        b.dialogInputTips.text = c.inputTips
        b.btnLink.setButtonText(c.btnName)
        b.edtInput.inputType = if (c.inputType == "number") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        if (c.inputLength != null && c.inputLength > 0) b.edtInput.filters = arrayOf(InputFilter.LengthFilter(c.inputLength))
        b.dialogCloseIv.setOnClickWithDelay {
            dismissAllowingStateLoss()
            c.onCancel()
        }
        b.btnLink.setOnClickWithDelay {
            dismissAllowingStateLoss()
            c.onConfirm(b.edtInput.text?.toString())
        }
    }

    override fun getSheetHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onSheetShown() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

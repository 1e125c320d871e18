/*
 * Shows a bottom sheet whose header (image, title, body) and column of action buttons are built
 * from fragment arguments, each read lazily on first use. onViewCreated sets the cancel rules,
 * then fills the header, then the buttons; the binding is only valid between onCreateView and
 * onDestroyView. A button tap posts "request_action" with that action's id and then dismisses.
 * Every dismissal, including one after a tap, posts "request_dismiss", so a listener for both keys
 * sees the action first. Images come from a URL or a base64 string loaded with Glide, or from a
 * drawable resource set directly.
 */
package com.syvonix.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult

import com.syvonix.base.ext.getViewColor
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonDialogUniversalBottomSheetBinding
import com.syvonix.ui.widget.button.AdwCustomButton
import com.syvonix.ui.widget.util.UiUtil
import com.bumptech.glide.Glide

import kotlinx.parcelize.Parcelize

class UniversalBottomSheetDialogFragment() : BaseBottomSheetDialogFragment() {
    /**
     * Each argument is read from the bundle on first access, and a missing key falls back to null
     * or to the default given in its initializer.
     */
    private val imageSource by lazy {
        arguments?.getParcelable<ImageSource>("arg_image")
    }
    private val title by lazy { arguments?.getCharSequence("arg_title") }
    private val content by lazy { arguments?.getCharSequence("arg_content") }
    private val actions by lazy { arguments?.getParcelableArrayList<DialogAction>("arg_actions") }
    private val layoutStyle by lazy {
        // With no style given, the image goes on top; only an explicit TITLE_TOP puts the title
        // first.
        arguments?.getParcelable<LayoutStyle>("arg_style") ?: LayoutStyle.IMAGE_TOP
    }
    private val cancelableOutside by lazy {
        arguments?.getBoolean("arg_cancelable_outside", true) ?: true
    }
    private val imageSize by lazy {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so without a size the image wraps its content
        // in both directions.
        arguments?.getParcelable<ImageSize>("arg_image_size") ?: ImageSize(-2, -2)
    }

    private var _binding: CommonDialogUniversalBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    companion object {}

    /**
     * -2 is the same value as WRAP_CONTENT.
     */
    override fun getSheetHeight() = -2
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CommonDialogUniversalBottomSheetBinding.inflate(layoutInflater, container, false)
        // Dragging stays on unless "arg_draggable" is explicitly false.
        setDraggable2(arguments?.getBoolean("arg_draggable", true) ?: true)
        return binding.root
    }
    // Dragging and swipe-to-hide are switched on or off together.
    private fun setDraggable2(draggable: Boolean) {
        super.setDraggable(draggable)
        super.setHideable(draggable)
    }

    override fun onSheetShown() {}
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        _binding = null
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult("request_dismiss", bundleOf())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDialogSettings()
        renderContent()
        renderActions()
    }
    private fun applyDialogSettings() {
        // Taps outside follow the argument, which defaults to true, while cancelling with back is
        // always allowed.
        dialog?.setCanceledOnTouchOutside(cancelableOutside)
        dialog?.setCancelable(true)
    }
    private fun renderActions() {
        val actions = actions
        // A null or empty list hides the whole button area.
        if (actions.isNullOrEmpty()) {
            binding.llActionsContainer.isVisible = false
            return
        }
        binding.llActionsContainer.isVisible = true
        binding.llActionsContainer.removeAllViews()
        actions.forEachIndexed { i, action ->
            val btn = createActionButton(action)
            // The cast needs inflation against llActionsContainer to produce
            // LinearLayout.LayoutParams.
            val lp = btn.layoutParams as LinearLayout.LayoutParams

            // Only buttons after the first get an 8dp top margin, so three buttons have two gaps.
            if (i > 0) {
                lp.topMargin = UiUtil.dpToPx(8f)
            }

            binding.llActionsContainer.addView(btn, lp)
        }
    }
    private fun renderContent() {
        // The header is hidden only when all three are null; an empty title still counts as
        // present.
        if (imageSource == null && title == null && content == null) {
            binding.llHeaderContainer.isVisible = false
            return
        }
        binding.llHeaderContainer.isVisible = true
        binding.llHeaderContainer.removeAllViews()

        val views = mutableListOf<View>()

        // With TITLE_TOP the order is title, image, body; otherwise it is image, title, body. A
        // missing item is skipped, so its neighbours close up.
        if (layoutStyle == LayoutStyle.TITLE_TOP) {
            title?.let { views.add(createTitleView(it)) }
            imageSource?.let { views.add(createImageView(it)) }
            content?.let { views.add(createBodyView(it)) }
        } else {
            imageSource?.let { views.add(createImageView(it)) }
            title?.let { views.add(createTitleView(it)) }
            content?.let { views.add(createBodyView(it)) }
        }

        // An item gets a 12dp gap above it only if it is not first; with just a title and a body,
        // only the body gets the gap.
        views.forEachIndexed { idx, v ->
            val lp = v.layoutParams as LinearLayout.LayoutParams

            if (idx > 0) {
                lp.topMargin = UiUtil.dpToPx(12f)
            }

            binding.llHeaderContainer.addView(v, lp)
        }
    }

    private fun createActionButton(action: DialogAction): AdwCustomButton {
        // Any style other than Outlined uses the filled layout.
        val layout = if (action.style == ButtonStyle.Outlined) {
            R.layout.common_dialog_outlined_btn
        } else {
            R.layout.common_dialog_filled_btn
        }

        val view: AdwCustomButton =
            LayoutInflater.from(requireContext()).inflate(layout, binding.llActionsContainer, false) as AdwCustomButton

        view.setButtonText(action.text)

        view.setOnClickListener {
            // The id goes under "resultActionId". dismiss() then leads to onDismiss, which posts
            // "request_dismiss".
            setFragmentResult("request_action", bundleOf("resultActionId" to action.actionId))
            dismiss()
        }

        return view
    }

    private fun createTitleView(text: CharSequence): TextView {
        // The style is applied as a theme wrapper, and the colour is then set explicitly.
        val ctw = ContextThemeWrapper(requireContext(), R.style.adw_title3_bold)
        val view = TextView(ctw)

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = lp
        view.setTextColor(view.getViewColor(R.color.adw_color_content_primary))
        view.gravity = Gravity.CENTER
        view.text = text
		return view
    }

    private fun createBodyView(text: CharSequence): TextView {
        val ctw = ContextThemeWrapper(requireContext(), R.style.adw_body_regular)
        val view = TextView(ctw)

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = lp
        view.setTextColor(view.getViewColor(R.color.adw_color_content_tertiary))
        view.gravity = Gravity.CENTER
        view.text = text
        return view
    }

    private fun createImageView(source: ImageSource): ImageView {
        val iv = ImageView(requireContext())

        // The width and height come directly from imageSize, so they may be pixel values or the
        // -1/-2 layout constants.
        val lp = LinearLayout.LayoutParams(imageSize.width, imageSize.height)
        iv.layoutParams = lp
        iv.adjustViewBounds = true
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        loadImage(source, iv)
        return iv
    }

    private fun loadImage(source: ImageSource, imageView: ImageView) {
        when (source) {
            is ImageSource.Url -> {
                // Glide.with(this) ties the request to this fragment's lifecycle.
                Glide.with(this).load(source.url).into(imageView)
            }
            is ImageSource.Res -> {
                imageView.setImageResource(source.resId)
            }
            is ImageSource.Base64 -> {
                // The string is decoded with android.util.Base64 DEFAULT flags, which throws
                // IllegalArgumentException on malformed input.
                val bytes = android.util.Base64.decode(source.base64String, android.util.Base64.DEFAULT)
                Glide.with(this).load(bytes).into(imageView)
            }
        }
    }

    @Parcelize
    data class ImageSize(
        val width: Int,
        val height: Int
    ) : Parcelable

    @Parcelize
    data class DialogAction(
        val actionId: String,
        val text: String,
        val style: ButtonStyle
    ) : Parcelable

    /**
     * Because the class is sealed, the when in loadImage covers every subtype without an else
     * branch.
     */
    sealed class ImageSource : Parcelable {
        @Parcelize
        data class Url(val url: String) : ImageSource()

        @Parcelize
        data class Res(@DrawableRes val resId: Int) : ImageSource()

        @Parcelize
        data class Base64(val base64String: String) : ImageSource()
    }

    /**
     * Being Parcelable lets the style be stored in and read back from the arguments bundle with
     * getParcelable.
     */
    @Parcelize
    enum class LayoutStyle : Parcelable {
        IMAGE_TOP,
        TITLE_TOP
    }

    @Parcelize
    enum class ButtonStyle : Parcelable {
        Filled,
        Outlined
    }
}

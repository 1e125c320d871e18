/*
 * Shows a non-cancelable welcome-offer popup for one promotion space, with an optional coupon list
 * under the description. Callers set the space with withSpaceInfo and set the redirect, close and
 * coupon callbacks before the view is created. onViewCreated then binds the space, and the coupon
 * callback is handed to the list adapter at that point. The nested adapter and view holder draw
 * each coupon row in merchant-coupon or voucher form, chosen by prize type. They also show a
 * detail link when a remote feature flag allows it.
 */
package com.syvonix.home.promotion.welcome

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.base.ext.prependLre
import com.syvonix.base.ext.wrapBidi
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.home.R
import com.syvonix.home.bean.data.promotion.ContentInfoDTO
import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.databinding.DialogWelcomeOfferCampaignBinding
import com.syvonix.home.databinding.ItemWelcomeOfferCouponBinding
import com.syvonix.home.view.CommonRecycleViewDecorator
import com.syvonix.service.WalletService
import com.syvonix.util.AppActivityStack
import com.syvonix.util.GlideUtils
import com.syvonix.util.SimpleTimeConversion
import com.syvonix.util.isNotEmptyValue
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WelcomeDialog : AppCompatDialogFragment() {

    private var binding: DialogWelcomeOfferCampaignBinding? = null
    private var redirectCallback: ((link: String,token: String?) -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null
    /**
     * Captured by the adapter when the coupon list is built, so it must be set before
     * bindSpaceInfo runs; a later change does not reach existing rows.
     */
    private var couponCallback: ((contentId: String?,token: String?) -> Unit)? = null
    private var spaceInfo: SpaceInfoDTO? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWelcomeOfferCampaignBinding.inflate(inflater, container, false)
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
        }
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no space was supplied, nothing is bound and the layout stays as inflated.
        spaceInfo?.let {
            bindSpaceInfo(it)
        }
    }

    fun bindSpaceInfo(spaceInfo:SpaceInfoDTO){
        binding?.run {
            tvTitle.text = spaceInfo.spaceTitle
            tvDesc.text = spaceInfo.spaceDescription?.wrapBidi()

            // The go button row is hidden when the button text is null or empty; the close icon is
            // wired either way.
            if (!spaceInfo.buttonText.isNullOrEmpty()){
                btnGo.setButtonText(spaceInfo.buttonText)
                llBtn.visibility = View.VISIBLE
            }else{
                llBtn.visibility = View.GONE
            }

            // With coupons, the description is capped at four lines and the bottom strip is
            // recolored before the list is built. Without coupons, the list keeps the visibility
            // the layout gives it.
            if (spaceInfo.contentInfos.isNotEmpty()){
                tvDesc.maxLines = 4
                vBottom.setBackgroundColor(getFragmentColor(R.color.adw_ref_orange_orange_1))

                setupCouponList(spaceInfo.contentInfos)
            }

            GlideUtils.loadImage(ivTopBackground, spaceInfo.spaceBackGroundImageUrl)
            btnGo.setOnClickWithDelay {
                onRedirectClicked(spaceInfo)
            }
            ivClose.setOnClickWithDelay {
                onCloseClicked()
            }
            // Posted so the width is read after the current layout pass.
            scheduleWidthAdjust()
        }
    }

    /**
     * Shows every coupon in a vertical list with extra-small spacing between rows. The adapter
     * gets a mutable copy of the given list.
     */
    fun setupCouponList(coupons: List<ContentInfoDTO>) {
        var topViews = coupons.take(2)

        binding?.rvContent?.apply {
            visibility = View.VISIBLE
            adapter = WelcomeCouponAdapter(coupons.toMutableList(), couponCallback)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(CommonRecycleViewDecorator(resources.getDimensionPixelOffset(R.dimen.adw_spacing_xxs)))
        }
    }

    private fun scheduleWidthAdjust() {
        binding?.run {
            root.post {
                adjustDialogWidth()
            }
        }
    }

    private fun adjustDialogWidth() {
        this@WelcomeDialog.dialog?.window?.apply {
            setLayout(
                decorView.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Closes the dialog first. The redirect callback receives the space's URL and adjust token
     * only when the URL is non-null.
     */
    private fun onRedirectClicked(spaceInfo:SpaceInfoDTO) {
        dismiss()
        spaceInfo.spaceRedirectUrl?.let {
            redirectCallback?.invoke(it,spaceInfo.adjustToken)
        }
    }

    /**
     * The dialog is dismissed before the close callback runs.
     */
    private fun onCloseClicked() {
        dismiss()
        closeCallback?.invoke()
    }

    fun setRedirectCallback(callback: ((link: String,token: String?) -> Unit)?) {
        this.redirectCallback = callback
    }

    fun setCloseCallback(callback: (() -> Unit)?) {
        this.closeCallback = callback
    }

    fun setCouponCallback(callback: ((contentId: String?,token: String?) -> Unit)?) {
        this.couponCallback = callback
    }

    fun withSpaceInfo(spaceInfo: SpaceInfoDTO): WelcomeDialog {
        this.spaceInfo = spaceInfo
        return this
    }

    /**
     * Binds each ContentInfoDTO through the view holder's bind and passes along the coupon
     * callback received at construction.
     */
    class WelcomeCouponAdapter(contentInfoDTOS: MutableList<ContentInfoDTO>,
                               val couponCallback: ((contentId: String?,token: String?) -> Unit)?
    ) :
        BaseQuickAdapter<ContentInfoDTO, WelcomeCouponViewHolder>(
            layoutResId = R.layout.item_welcome_offer_coupon,
            data = contentInfoDTOS
        ) {

        override fun convert(holder: WelcomeCouponViewHolder, item: ContentInfoDTO) {
            holder.bind(item,couponCallback)
        }

        /**
         * Creates holders from the generated view binding, so each row keeps a typed binding
         * instead of looking views up by id.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WelcomeCouponViewHolder {
            val binding: ItemWelcomeOfferCouponBinding =
                ItemWelcomeOfferCouponBinding.inflate(LayoutInflater.from(context), parent, false)
            return WelcomeCouponViewHolder(binding)
        }
    }

    class WelcomeCouponViewHolder(val binding: ItemWelcomeOfferCouponBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Shows the offer text and an expiry line built from the start and end times in seconds.
         * Each time is formatted by SimpleTimeConversion and passed through prependLre. A missing
         * time becomes an empty string, so the line can show only one side.
         */
        fun bindMerchantDetails(data: ContentInfoDTO) {
            binding.run{
                tvAwards.text = data.keyOffers

                val start = data.activeTimeSeconds?.run {
                    SimpleTimeConversion(tvExpiry.context, this.toLong(), "5").formatByType()
                }.orEmpty()
                val end = data.expiredTimeSeconds?.run {
                    SimpleTimeConversion(tvExpiry.context, this.toLong(), "5").formatByType()
                }.orEmpty()

                tvExpiry.text =  AppActivityStack.getInstance()
                    .getTopActivity()!!.getString(R.string.start_end,start.prependLre(), end.prependLre())
                tvExpiry.visibility = View.VISIBLE
            }

        }

        /**
         * Shows the formatted amount with currency, or an empty text when the amount is absent.
         * The separator and expiry line appear only when an expiry time exists.
         */
        fun bindVoucherDetails(data: ContentInfoDTO) {
            binding.run {
                tvAwards.text = data.amount?.formattedAmountWithCurrency.orEmpty()

                data.expiredTimeSeconds?.let { time ->
                    vLine.visibility = View.VISIBLE
                    tvExpiry.text =  String.format(tvExpiry.context.getString(R.string.welcome_coupon_detail_expiry_date)
                    ,SimpleTimeConversion(
                        tvExpiry.context,
                        time.toLong(),
                        "5"
                        ).formatByType()!!.prependLre()
                    )
                    tvExpiry.visibility = View.VISIBLE
                }
            }
        }

        private fun onDetailClicked(
            couponCallback: ((contentId: String?,token: String?) -> Unit)?,
            data: ContentInfoDTO,
            it: View
        ) {
            couponCallback?.invoke(data.contentId,data.adjustToken)
        }

        /**
         * The separator, expiry and detail views are reset to gone first, because a recycled
         * holder keeps the visibility set for its previous item.
         */
        fun bind(data: ContentInfoDTO,
                 couponCallback: ((contentId: String?,token: String?) -> Unit)?
                 ) {
            binding.run {
                vLine.visibility = View.GONE
                tvExpiry.visibility = View.GONE
                llDetail.visibility = View.GONE

                tvTitle.text = data.contentTitle
                // Only the prize type MERCHANT_COUPON takes the merchant path; any other value,
                // including null, is drawn as a voucher.
                if( TextUtils.equals(data.prizeType , "MERCHANT_COUPON")){
                    bindMerchantDetails(data)
                }else{
                    bindVoucherDetails(data)
                }

                // Without an icon URL the voucher drawable is loaded directly. With a URL, that
                // drawable serves as the placeholder while Glide loads the image with full disk
                // caching.
                if(data.iconURL.isNotEmptyValue()){
                    val options = RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_voucher)
                    GlideUtils.loadImageWithOptions(ivIcon, data.iconURL, options)
                }else{
                    GlideUtils.loadDrawableRes(ivIcon, R.drawable.ic_voucher)
                }

                // The flag defaults to true, so the detail link shows unless the config turns it
                // off. Tapping the link reports the item's content id and adjust token through the
                // coupon callback.
                if(WalletService.getBoolConfig2(AMCSFeatureEnum.PERSONAL_POCKET_DETAIL_VISIBLE.featureName,true)){
                    vLine.visibility = View.VISIBLE
                    llDetail.visibility = View.VISIBLE
                    llDetail.setOnClickWithDelay {
                        onDetailClicked(couponCallback, data, it)
                    }
                }
            }
        }
    }
}

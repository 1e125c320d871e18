/*
 * Runs a three-page onboarding guide. A ViewPager2 shows one picture fragment per page, while the
 * activity itself shows the title, subtitle, button label and indicator dots for the current page.
 * guideData, guideFragments and indicatorViews are filled in the same order and all indexed by
 * pager position, so they must stay the same length. buildPageViews must run before initPager,
 * because the adapter takes the fragment list it fills. The button runs the current page's click
 * action: the first pages advance the pager, and the last records that the guide was shown and
 * leaves. A language change rebuilds everything and shows page 0.
 */
package com.syvonix.onboarding.pages.guide

import android.text.BidiFormatter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.common.view.SwitchLanguageView
import com.syvonix.onboarding.R
import com.syvonix.onboarding.databinding.ActivityGuideBinding
import com.syvonix.onboarding.util.PageFlowUtils
import com.syvonix.util.KvUtils
import com.syvonix.util.LanguageHelper
import com.syvonix.util.applyWindowInsets
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_onboarding/GuideActivity")
class GuideActivity : BaseVBActivity<ActivityGuideBinding>() {

    private val guideData = mutableListOf<GuideData>()
    private val indicatorViews = mutableListOf<View>()
    /**
     * The adapter keeps this same list instance, so clearing it in buildPageViews also empties
     * what any existing adapter reads until a new adapter is set.
     */
    val guideFragments = mutableListOf<Fragment>()

    override fun initView() {
        buildPageViews()
        initPager()

        binding.languageView.setLanguageChangeListener(object :
            SwitchLanguageView.LanguageChangeListener {
            override fun onLanguageChanged(language: String) {
                LanguageHelper.applyLayoutDirection(this@GuideActivity)
                buildPageViews()
                initPager()
                updatePage(0)
            }
        })
    }

    private fun buildPageViews() {
        // Clearing all three collections first keeps a rebuild after a language change at three
        // pages instead of appending three more.
        binding.indicatorLayout.removeAllViews()
        guideFragments.clear()
        indicatorViews.clear()
        loadGuideData()
        for (guideDatum in guideData) {
            val indicatorView = createIndicatorView()
            binding.indicatorLayout.addView(indicatorView)
            indicatorViews.add(indicatorView)
            guideFragments.add(GuideViewFragment.newInstance(guideDatum.iconId, guideDatum.maskBgId))
        }

        // Fills the dots and text for the first page as soon as the views exist.
        updatePage(0)
    }

    private fun createIndicatorView(): View {
        // The view is inflated without a parent, so the root's layout_* attributes are ignored. It
        // gets default params from addView.
        return LayoutInflater.from(this).inflate(
            R.layout.view_guide_indicator,
            null
        )
    }

    /**
     * Builds one GuideData per page with strings resolved later, at display time, so a rebuild
     * picks up the current language.
     */
    private fun loadGuideData() {
        guideData.clear()
        val g0 = GuideData(
            R.drawable.guide_1,
            R.drawable.guide_1_mask,
            R.string.onboarding_guide_title0,
            R.string.onboarding_guide_subtitle0,
            R.string.lbl_btn_next_step,
            nextAction
        )
        val g1 = GuideData(
            R.drawable.guide_2,
            R.drawable.guide_2_mask,
            R.string.onboarding_guide_title1,
            R.string.onboarding_guide_subtitle1,
            R.string.lbl_btn_next_step,
            nextAction
        )

        val g3 = GuideData(
            R.drawable.guide_3,
            R.drawable.guide_3_mask,
            R.string.onboarding_guide_title2,
            R.string.onboarding_guide_subtitle2,
            R.string.onboarding_guide_get_started,
            startAction
        )
        // The add order is the page order; only the last entry uses startAction and the "get
        // started" label.
        guideData.add(g0)
        guideData.add(g1)
        guideData.add(g3)
    }

    /**
     * Scrolls smoothly to the next page; any exception is printed and swallowed.
     */
    private val nextAction: () -> Unit = {
        try {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores GUIDE_SHOWED before notifying PageFlowUtils and finishing, so the flag is set
     * whatever happens next.
     */
    private val startAction: () -> Unit = {
        KvUtils.put("GUIDE_SHOWED", true)
        PageFlowUtils.onGuideFinished()
        finish()
    }

    private fun initPager() {

        //setup adapter
        val adapter = GuideViewFragmentAdapter(this, guideFragments)

        //setup view pager
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = true
        // With three pages and a limit of 3, every page fragment is kept alive once created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Syncs dots and text to the new page, and shows the language switch only on page 0.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePage(position)
                binding.languageView.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })

        binding.btnGuide.applyWindowInsets()
        binding.btnGuide.setOnClickListener {
            // Looks the action up in guideData by pager index. For example, on item 2 (the third
            // page) this runs startAction.
            val action = guideData[binding.viewPager.currentItem].click
            action()
        }
    }


    /**
     * Highlights the dot at position and resets the others: for position 1, dot 1 gets the
     * selected drawable and dots 0 and 2 the normal one. Each string is wrapped by BidiFormatter
     * so mixed-direction text keeps its own direction. An out-of-range position throws inside the
     * try and is only printed.
     */
    private fun updatePage(position: Int) {
        try {

            for (index in indicatorViews.indices) {
                val dot = indicatorViews[index].findViewById<ImageView>(R.id.dot)
                if (index == position) {
                    dot.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.boder_guide_select
                        )
                    )
                } else {
                    dot.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.boder_guide_normal
                        )
                    )
                }
            }

            val guide = guideData[position]
            binding.tipTextView.text =
                BidiFormatter.getInstance().unicodeWrap(getString(guide.tipId))
            binding.descTextView.text =
                BidiFormatter.getInstance().unicodeWrap(getString(guide.descId))
            binding.btnGuide.setButtonText(
                BidiFormatter.getInstance().unicodeWrap(getString(guide.btnTextId))
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {

    }

    override fun isTransparentStatusBarEnabled(): Boolean = true

    /**
     * Returns the prebuilt fragment instances instead of creating new ones, and the page count
     * follows the list size.
     */
    class GuideViewFragmentAdapter(fragmentActivity: FragmentActivity, private val fragmentList: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }
    }

    /**
     * Holds one page's content: the two drawables go to GuideViewFragment, the three strings are
     * shown by the activity, and click is run by the shared button.
     */
    data class GuideData(
        @DrawableRes val iconId: Int,
        @DrawableRes val maskBgId: Int,
        @StringRes val tipId: Int,
        @StringRes val descId: Int,
        @StringRes val btnTextId: Int,
        val click: () -> Unit,
    )
}

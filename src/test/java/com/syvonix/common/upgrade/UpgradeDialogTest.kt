package com.syvonix.common.upgrade

import androidx.fragment.app.FragmentActivity
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.ui.widget.R
import com.syvonix.util.LanguageHelper
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A soft (optional) upgrade offer: its Cancel closes the offer and the page goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class UpgradeDialogTest {

    @Before
    fun setUp() {
        AppPages.start()
    }

    @Test
    fun cancelClosesTheSoftUpgradeOffer() {
        val page = Robolectric.setupActivity(FragmentActivity::class.java)
        val lang = LanguageHelper.getLanguageCode()
        val offer = JSONObject()
            .put("title_$lang", "New version")
            .put("content_$lang", "Version 9.0.0 is out.")
            .put("androidVersion", "9.0.0")
            .toString()
        var cancelled = false
        assertTrue(UpgradeUtils.checkUpgrade(page, null, offer) { cancelled = true })
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        AppPages.tap(dialog.findViewById(R.id.btn_secondary))
        ShadowLooper.idleMainLooper()
        assertTrue(cancelled)
        assertFalse(dialog.isShowing)
    }
}

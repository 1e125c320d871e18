package com.syvonix.kyc

import com.syvonix.kyc.etb.migration.pages.migrationresult.MigrationResultActivity
import com.syvonix.kyc.etb.migration.state.ApplyMigrationState
import com.syvonix.kyc.etb.migration.viewmodel.MigrationLivenessViewModel
import com.syvonix.testsupport.AppPages
import com.syvonix.testsupport.ShadowClassPathDexFile
import com.syvonix.testsupport.ShadowMMKV
import com.syvonix.testsupport.SignedInUser
import gateway.Gateway
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Migration: the selfie links the bank accounts whose face on record matches; the result page lists both kinds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowClassPathDexFile::class])
class MigrationTest {

    @Test
    fun aSelfieLinksTheMatchingAccountAndTheResultPageShowsAPartialLink() {
        AppPages.start()
        val user = SignedInUser.register("Huda", "975310")
        Gateway.openBankAccount("6630001111", user.phone, "Huda", "aHVkYQ==")
        Gateway.openBankAccount("6630002222", user.phone, "Huda", "b2xkIHBob3Rv")
        // the migration selfie page's capture can't run here: its photo goes as that page sends it
        val vm = MigrationLivenessViewModel(RuntimeEnvironment.getApplication())
        var applied: ApplyMigrationState? = null
        vm.applyMigrationLiveData.observeForever { applied = it }
        vm.queryApplyMigration("aHVkYQ==", null)
        AppPages.until { applied != null }

        val page = Robolectric.buildActivity(MigrationResultActivity::class.java,
            android.content.Intent().putExtra(MigrationResultActivity.ORDER_ID, applied!!.result!!.orderId)).setup().get()
        AppPages.until { AppPages.texts(page.window.decorView).contains(page.getString(R.string.migration_partial_linked_successfully)) }
        val texts = AppPages.texts(page.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("1111") } && texts.any { it.contains("2222") })
    }
}

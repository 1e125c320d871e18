package com.syvonix.onboarding.pages

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.syvonix.base.basemvvm.BaseActivity
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.onboarding.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Welcome page for a number the consult answers with PAGE_MIGRATE_REGISTRATION: it shows the
 * number and continues to registration with it. The registration flow closes it by event.
 */
class MigrateWelcomeActivity : BaseActivity() {

    override fun isTransparentStatusBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_migrate_welcome)
        EventBus.getDefault().register(this)
        val countryCode = intent.getStringExtra("MIGRATE_WELCOME_COUNTRY_CODE")
        val phoneNumber = intent.getStringExtra("MIGRATE_WELCOME_PHONE_NUMBER")
        findViewById<TextView>(R.id.textPhone).text = "+$countryCode $phoneNumber"
        findViewById<TextView>(R.id.btnContinue).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java)
                .putExtra("REGISTER_PHONE_NUMBER", "$countryCode-$phoneNumber"))
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivityEvent(event: FinishActivityEvent) {
        if (TextUtils.equals(event.className, MigrateWelcomeActivity::class.java.simpleName)) {
            finish()
        }
    }
}

/*
 * Hosts the contact list screen: it places AggregateContactsFragment in the container, sends
 * search box text to ContactSearchVm and asks for the READ_CONTACTS permission. Permission flows
 * through viewModel.permissionStatus. A Setting status triggers a second request marked as coming
 * from settings. If that request is denied with no further prompt allowed, the app settings page
 * opens and returnFromSettings is set. On the next onResume, that flag with a still-Setting status
 * resets the status to Default and asks once more.
 */
package com.syvonix.send_money.page

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.send_money.R
import com.syvonix.send_money.databinding.ActivityContactBinding
import com.syvonix.send_money.vm.ContactPermissionStatus
import com.syvonix.send_money.vm.ContactSearchVm
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/adw_SendMoney/contactListActivity")
class ContactListActivity : BaseMVVMActivity<ActivityContactBinding, ContactSearchVm>() {
    /**
     * Kept in a field so onDestroy can detach the same listener instance.
     */
    private var searchWatcher: TextWatcher? = null

    // Set when the permission settings page is opened, checked again in onResume
    private var returnFromSettings = false

    override fun initView() {
        requestPermission()
    }

    override fun initData() {
        // Only Setting leads to action here, and the re-request it starts may open the settings
        // page; Default and Granted are ignored.
        viewModel.permissionStatus.observe(this) { status ->
            when (status) {
                is ContactPermissionStatus.Setting -> {
                    requestPermission(true)
                }

                is ContactPermissionStatus.Default, is ContactPermissionStatus.Granted -> {

                }
            }
        }
    }

    override fun initIntentData() {
        supportFragmentManager.commit {
            replace(R.id.container, AggregateContactsFragment())
        }
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // The clear icon shows only for non-blank text, so "  " hides it, yet the
                // untrimmed text still goes to the view model.
                binding.ivClear.isVisible = s.toString().trim().isNotEmpty()
                viewModel.onSearchChanged(s.toString())
            }

        }
        binding.etSearch.addTextChangedListener(searchWatcher)
        // The search key hides the keyboard and drops focus, and returning true consumes the
        // action; other IME actions are left to the default handling.
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardHelper.hideKeyboard(view)
                binding.etSearch.clearFocus()
                true
            } else {
                false
            }
        }

        binding.ivClear.setOnClickWithDelay {
            // Clearing the text fires afterTextChanged, which hides the clear icon and sends an
            // empty query.
            binding.etSearch.text?.clear()
            KeyboardHelper.hideKeyboard(binding.etSearch)
            binding.etSearch.clearFocus()
        }
    }

    /**
     * With the default false, a denial only reaches onDenied, so the settings page opens only when
     * called from the Setting status.
     */
    private fun requestPermission(fromSettings: Boolean = false) {
        val permissions = Permission.READ_CONTACTS
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    viewModel.setPermissionGranted()
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // The settings page opens only for a settings-driven request the system will
                    // no longer prompt for.
                    if (fromSettings && doNotAskAgain) {
                        lifecycleScope.launch {
                            // The 500 ms wait runs in lifecycleScope, so it is cancelled if the
                            // activity is destroyed first.
                            delay(500)
                            // Set before leaving for settings so onResume knows to check the
                            // permission again.
                            returnFromSettings = true
                            XXPermissions.startPermissionActivity(this@ContactListActivity, permissions)
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        searchWatcher?.let {
            binding.etSearch.removeTextChangedListener(it)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Read and cleared together, so one trip to settings leads to at most one re-check.
        val shouldReCheck = returnFromSettings
        returnFromSettings = false
        val status = viewModel.permissionStatus.value
        if (status is ContactPermissionStatus.Setting && shouldReCheck) {
            // Resetting to Default first, then requesting without fromSettings, means a second
            // denial will not reopen the settings page.
            viewModel.setPermissionDefault()
            requestPermission()
        }
    }
}

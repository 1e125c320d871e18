/*
 * Holds the home screen's current user role and applies role switches. The constructor restores
 * the role from UserCache, defaulting to PERSONAL, and updateRole saves a new role, sets the skin
 * colour and posts it to both LiveData streams. A BUSINESS switch needs KYB certification; without
 * it, the switch can be parked in delaySwitchRole and replayed when that field is cleared.
 */
package com.syvonix.home

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.skin.SkinCache
import com.syvonix.lib.user.UserCache
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.user.UserScenario
import com.syvonix.util.LogUtil

import kotlin.properties.Delegates

class HomeActivityViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Written privately and exposed read-only through roleLiveData; it gets the same role as
     * roleState on every change.
     */
    private val roleEvent = SingleLiveEvent<UserScenario?>()
    val roleLiveData: LiveData<UserScenario?> = roleEvent
    val roleState = MutableLiveData<UserScenario?>()

    var statusText = "CLOSE"
    var pendingKey: String? = null

    // When a postponed role is cleared, switch to it now
    var delaySwitchRole: UserScenario? by Delegates.observable(null) { _, oldValue, newValue ->
        if (newValue == null && oldValue != null) {
            // Passing false means a retry that still lacks KYB only logs and returns, without
            // parking the role again.
            updateRole(oldValue, false)
        }
    }

    /**
     * False when there is no current user bean or its flag is null.
     */
    val isKycCertified get() = UserInfoHelper.getCurrentUserBean()?.kycCertified ?: false

    init {
        // enumValueOf throws IllegalArgumentException if the cached name matches no UserScenario
        // constant; setValue here runs synchronously, unlike the postValue calls in updateRole.
        roleState.value = enumValueOf<UserScenario>(
            UserCache.getCachedValue(
                UserCache.Key.ROLE_KEY, UserScenario.PERSONAL.name
            )
        )
        roleEvent.value = roleState.value
    }

    fun updateRole(role: UserScenario, maybeDelay: Boolean = false) {
        // Because updates use postValue, this check can still see the old role until the posted
        // value lands on the main thread.
        if (roleState.value == role) {
            return
        }
        if (role == UserScenario.BUSINESS) {
            if (UserInfoHelper.getCurrentUserBean()?.kybCertified != true) {
                LogUtil.logDebug("HomeActivityViewModel", "updateRole: fail , no kyb ")
                if (maybeDelay) {
                    delaySwitchRole = role
                }
                return
            }
            SkinCache.setSkinColor("ORANGE")
        } else {
            SkinCache.setSkinColor("YELLOW")
        }
        UserCache.saveValue(UserCache.Key.ROLE_KEY, role.name)
        roleState.postValue(role)
        roleEvent.postValue(role)
    }

    companion object
}

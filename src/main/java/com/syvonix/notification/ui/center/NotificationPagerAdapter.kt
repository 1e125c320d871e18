/*
 * Feeds ViewPager2 one page per notification tab, each a NotificationPagerFragment built from that
 * tab and the shared targetType.
 */
package com.syvonix.notification.ui.center

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.notification.bean.NotificationTab

// ViewPager2 适配器
class NotificationPagerAdapter(
    private val tabs: List<NotificationTab>,
    private val targetType: RouterConstant.Notification.TargetType,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = tabs.size
    override fun createFragment(position: Int): Fragment {
        // Pages are created on demand per position and may be destroyed and recreated, so each is
        // rebuilt from tabs[position] and targetType alone.
        return NotificationPagerFragment.newInstance(tabs[position], targetType)
    }
}

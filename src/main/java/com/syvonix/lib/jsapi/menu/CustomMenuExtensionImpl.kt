/*
 * Supplies the container's menu for a page: a settings entry followed by an about entry, each
 * labeled from a string resource looked up through the page's activity. getAppendMenuList returns
 * null for every page.
 */
package com.syvonix.lib.jsapi.menu

import com.syvonix.lib.jsapi.R
import com.alibaba.ariver.app.api.Page
import com.alibaba.griver.api.common.menu.GriverMenuExtension
import com.alibaba.griver.api.common.menu.GriverMenuItem
import com.alibaba.griver.core.ui.menu.AboutMenu
import com.alibaba.griver.core.ui.menu.SettingMenu
import java.util.Collections

class CustomMenuExtensionImpl : GriverMenuExtension {

    override fun getMenuList(page: Page?): MutableList<GriverMenuItem> {
        val menuItems: MutableList<GriverMenuItem> = ArrayList()

        val appSettingItem: GriverMenuItem = SettingMenu()
        // If the page, its context or its activity is null, the safe calls leave the name null
        // instead of throwing.
        appSettingItem.name = page?.pageContext?.activity?.getString(R.string.pelnevan_app_menu_setting)
        Collections.addAll(menuItems, appSettingItem)

        val aboutItem: GriverMenuItem = AboutMenu()
        aboutItem.name = page?.pageContext?.activity?.getString(R.string.pelnevan_app_menu_about)
        Collections.addAll(menuItems, aboutItem)

        return menuItems
    }

    override fun getAppendMenuList(page: Page?): MutableList<GriverMenuItem>? {
        return null
    }
}

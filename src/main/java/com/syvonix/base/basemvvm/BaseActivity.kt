/*
 * Base activity that sets the common look of every screen. It wraps the context with
 * MultiLanguages for the chosen locale, pins the font scale to 1 and routes AppCompat through the
 * skin delegate. onCreate then sets up the status and navigation bars. On API 35+ it creates a
 * plain colored View before super.onCreate; applySkinStatusBar then colors both the system bar and
 * that view, and the transparent branch either hides the view or adds it at the top of the window.
 * A local broadcast with the action ChangeLanguageRecreate recreates the activity while the
 * receiver is registered, from onCreate to onDestroy.
 */
package com.syvonix.base.basemvvm

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syvonix.base.R
import com.syvonix.base.ext.setGone
import com.syvonix.base.utils.SkinUtil
import com.syvonix.ui.skin.support.annotation.Skinable
import com.syvonix.util.keeplive.KeepLiveUtils
import com.syvonix.util.statusbar.SystemBarsUtil
import com.hjq.language.MultiLanguages

@Skinable
abstract class BaseActivity : AppCompatActivity() {


    /**
     * 切换语言通知
     */
    private val changeLanguageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Runs for each local broadcast with the "ChangeLanguageRecreate" action while this
        // activity is registered, so every such live screen rebuilds with the locale context from
        // attachBaseContext.
        override fun onReceive(context: Context?, intent: Intent?) {
            // 重建 Activity
            recreateActivity()
        }
    }

    /**
     * Wrapping the base context here means every resource lookup, including getResources below,
     * resolves against the language chosen through MultiLanguages.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the first press of a gesture re-enables keep-alive requests; move and up events
        // pass straight through, and every event is still dispatched normally.
        if (ev?.action == MotionEvent.ACTION_DOWN){
            KeepLiveUtils.setRequestEnabled(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()

        // app 字体大小不跟随系统字体大小进行调整
        if (resources != null && resources.configuration != null && resources.configuration.fontScale != 1f) {
            val configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources!!


    }

    /**
     * 是否启用透明状态栏
     * true：启用透明状态栏
     * false：使用普通状态栏
     */
    abstract fun isTransparentStatusBarEnabled(): Boolean

    fun setEdgeToEdgeEnabled(enable: Boolean) {
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度（像素），如果获取失败返回0
     */
    fun getStatusBarHeight(): Int {
        // 通过系统资源获取状态栏高度
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        // A missing dimen resource gives identifier 0 and so a height of 0, and the top view added
        // in onCreate would then take no space.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }


    open fun recreateActivity() {
        ActivityCompat.recreate(this)
    }

    /**
     * 获取状态栏
     */
    var customStatusView: View? = null


    /**
     * [针对 API 35]
     * 设置状态栏视图颜色
     * @param colorRes 颜色资源ID
     */
    fun setStatusViewColor(colorRes: Int) {
        // 仅在 API 34 以上（API 35 起）处理
        if (Build.VERSION.SDK_INT > 34) {//→ API 35
            // 设置状态栏视图背景颜色
            customStatusView?.setBackgroundColor(ContextCompat.getColor(this, colorRes))
        }
    }


    @SuppressLint("RestrictedApi", "WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // customStatusView must exist before applySkinStatusBar and setTransparentStatusBar run
        // further down, since both color or hide it; on API 34 and lower it stays null and those
        // calls do nothing to it.
        if (Build.VERSION.SDK_INT > 34) {//兼容 API 35 或者未来更高版本
            customStatusView = View(this).apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        this@BaseActivity,
                        R.color.adw_color_brand_primary
                    )
                )
            }
        }
        super.onCreate(savedInstanceState)


        // 注册切换语言广播
        LocalBroadcastManager.getInstance(this).registerReceiver(
            changeLanguageReceiver,
            IntentFilter("ChangeLanguageRecreate")
        )


        // 设置并保存 布局方向
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Copies the locale's direction, for example right-to-left, onto the decor view so the
            // window layout mirrors to match.
            window.decorView.layoutDirection = resources.configuration.layoutDirection
        }

        // 加载皮肤
        applySkinStatusBar()

        // Android 10 或更高：关闭导航栏对比度遮罩
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stops the system from drawing its own contrast scrim behind the navigation bar on
            // API 29+, so the bar shows the app's colors.
            window.setNavigationBarContrastEnforced(false)
        }

        // 根据配置启用或禁用透明状态栏
        if (isTransparentStatusBarEnabled()) {
            // The skin colors were already applied above, so a transparent page overrides them
            // here with a transparent bar and, on API 35+, a hidden top view.
            setTransparentStatusBar()
        } else {
            if (Build.VERSION.SDK_INT > 34) {//→ API 35
                //作用：用来“模拟状态栏”，确保顶部区域有明确的背景颜色
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight()
                ).apply {
                    // Anchored to the top of the decor root with the status bar height, so the
                    // colored view fills the area behind the status bar; the decor root must be a
                    // FrameLayout for the cast below.
                    gravity = Gravity.TOP
                }
                (window.decorView.rootView as FrameLayout).addView(
                    customStatusView,
                    layoutParams
                )
            }
        }

        setEdgeToEdgeEnabled(false)

    }

    /**
     * Pairs the registration in onCreate, so the LocalBroadcastManager singleton stops holding
     * this activity.
     */
    override fun onDestroy() {
        // 取消注册切换语言广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeLanguageReceiver)
        super.onDestroy()
    }

    /**
     * 设置透明状态栏
     */
    open fun setTransparentStatusBar() {
        // 获取当前窗口的根视图
        val decorView = window.decorView

        // Below API 30 the systemUiVisibility flags extend the layout under the status bar; API
        // 30+ uses setDecorFitsSystemWindows(false) for the same effect.
        if (Build.VERSION.SDK_INT < 30) {
            // 布局延伸到状态栏区域，并保持布局稳定
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            //内容延伸到系统状态栏区域
            window.setDecorFitsSystemWindows(false)
        }

        // 设置状态栏背景色为透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        supportActionBar?.hide()
        // 设置状态栏暗色模式为true
        setStatusBarDarkMode(true)

        // On API 35+ the top view would otherwise cover the transparent bar with its skin color.
        if (Build.VERSION.SDK_INT > 34) {//→ API 35
            customStatusView?.setGone()
        }
    }


    /**
     * Used for the orange skin: the secondary brand color goes on both the system bar and the top
     * view, and setStatusBarDarkMode gets false, unlike the primary and white variants.
     */
    open fun applySecondaryStatusBar() {
        setStatusBarColor2(R.color.adw_color_brand_secondary)//底层色
        setStatusBarDarkMode(false)
        // 设置状态栏视图背景颜色为副色
        setStatusViewColor(R.color.adw_color_brand_secondary)
    }

    open fun changeSkin(skin: String) {

        SkinUtil.setSkin(skin)

    }

    /**
     * Colors the system status bar through SystemBarsUtil and, on API 35+, the top view too, so
     * both layers show the same color.
     */
    open fun setStatusBarColor2(colorRes: Int) {
        SystemBarsUtil.setStatusBarColor(this, ContextCompat.getColor(this, colorRes))
        setStatusViewColor(colorRes)
    }

    open fun applySkinStatusBar() {
        val skinName = SkinUtil.getSkinColor()
        // Only the exact value "ORANGE" picks the secondary variant; any other skin value falls
        // back to the primary colors.
        if (skinName == "ORANGE") {
            applySecondaryStatusBar()//橙色皮肤
        } else {
            setPrimaryStatusBar()
        }
    }

    open fun setStatusBarDarkMode(isDarkMode: Boolean) {
        // The flag is passed unchanged to SystemBarsUtil.setLightStatusBar.
        SystemBarsUtil.setLightStatusBar(window, isDarkMode)//状态栏
    }


    /**
     * 设置状态栏视图颜色为透明
     */
    fun setStatusViewTransparent() {
        setStatusViewColor(R.color.transparent)
    }

    fun setWhiteStatusBar() {
        setStatusBarColor2(R.color.white)//底层色
        setStatusBarDarkMode(true)
        setStatusViewColor(R.color.white)
    }

    /**
     * Default variant, used by applySkinStatusBar for every non-orange skin.
     */
    open fun setPrimaryStatusBar() {
        setStatusBarColor2(R.color.adw_color_brand_primary)//底层色
        setStatusBarDarkMode(true)
        setStatusViewColor(R.color.adw_color_brand_primary)
    }

}

/*
 * Fits text into a TextView through two chains of deferred checks that share one
 * TextViewAutoSizeConfig. In the visible chain, fitTextToOneLine sets one line at the largest size
 * and fills unset config values from the view, writing them back into the caller's object. It
 * turns on uniform auto-size when allowed, then posts wrapIfEllipsized, which falls back to two
 * lines at the minimum size if the text is still ellipsized. In the hidden chain,
 * prepareHiddenAutoSize hides the view and posts revealAfterEllipsisCheck. That step turns on
 * uniform auto-size only when the text overflows, then posts revealAfterAutoSize, which falls back
 * to two lines and makes the view visible on every path.
 */
@file:JvmName("TextViewExtKt")

package com.syvonix.base.ext

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.syvonix.base.R

/**
 * 自适应设置单行文本
 * @param balance 文本
 * @param config 自适应配置
 */
fun TextView.fitTextToOneLine(balance: CharSequence, config: TextViewAutoSizeConfig) {
    // Both later checks read the ellipsis count of the last line, so the view is first held to
    // exactly one line.
    this.setLines(1)
    this.setMaxLines(1)
    // A value of zero or less means unset and leaves the current size in place.
    if (config.maxAutoSize > 0) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.maxAutoSize.toFloat())
    }
    //如果已设置了文字自适应大小，等文字实际渲染到TextView后生效
    this.text = balance
    // Non-positive sizes and a type or granularity of -1 count as unset; each one is read from the
    // view and written back into config, so the caller's object is changed.
    if (config.minAutoSize <= 0) {
        config.minAutoSize = TextViewCompat.getAutoSizeMinTextSize(this)
    }
    if (config.maxAutoSize <= 0) {
        config.maxAutoSize = TextViewCompat.getAutoSizeMaxTextSize(this)
    }
    if (config.autoSizeTextType == -1) {
        //没赋值就赋值
        config.autoSizeTextType = TextViewCompat.getAutoSizeTextType(this)
    }
    // The step is one tenth of the dimension in pixels, so a 40px dimension gives 4px steps;
    // integer division gives 0 below 10px, and uniform auto-size is then skipped below.
    if (config.autoSizeStepGranularity == -1) {
        //默认设置为10级自适应
        config.autoSizeStepGranularity = resources.getDimensionPixelSize(R.dimen.adw_font_size_0) / 10
    }
    //先确认字体不自适应吗：如果用户配置的值（config.autoSizeTextType）要求自适应，才处理
    if (TextViewCompat.getAutoSizeTextType(this) == TextView.AUTO_SIZE_TEXT_TYPE_NONE
        && config.autoSizeTextType == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
        && config.minAutoSize > 0
        && config.maxAutoSize > 0
        && config.autoSizeStepGranularity > 0
    ) {
        // Uniform auto-size is turned on only if the view has none yet, config asks for uniform,
        // and all three values are positive.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, config.minAutoSize, config.maxAutoSize, config.autoSizeStepGranularity, TypedValue.COMPLEX_UNIT_PX)
    }
    val logInfo = "called with: balance = $balance . ${config.maxAutoSize}"
    // post defers the check until after a layout pass with the new text; before that, layout can
    // be null or out of date.
    post {
        wrapIfEllipsized(config, balance)
    }
}

/**
 * 超出范围自动换行
 */
fun TextView.wrapIfEllipsized(config: TextViewAutoSizeConfig, balance: CharSequence) {
    // Any exception, such as a null layout or a line count of 0, is swallowed and leaves the view
    // on one line.
    runCatching {
        //最后一行被省略的字符数
        val tvEllipsisCount = layout!!.getEllipsisCount(this.lineCount - 1)
        if (tvEllipsisCount > 0) {
            if (config.autoSizeTextType == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                // Auto-size is turned off first so that the fixed minimum size set below takes
                // effect.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }
            this.setLines(2)
            this.setMaxLines(2)
            if (config.minAutoSize > 0) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.minAutoSize.toFloat())
            }
            val logInfo = "called with: balance = $balance . ${config.minAutoSize}"
        }
    }
}

/**
 * 自适应设置单行文本（采用隐藏方式）
 * @param balance 文本
 * @param config 自适应配置
 */
fun TextView.prepareHiddenAutoSize(balance: CharSequence, config: TextViewAutoSizeConfig) {
    val logInfo = "called with: balance = $balance . ${config.minAutoSize}"
    this.setLines(1)
    this.setMaxLines(1)
    // This chain starts with auto-size off and the text at its largest size, so the first check
    // sees whether plain text overflows.
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
    if (config.maxAutoSize > 0) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.maxAutoSize.toFloat())
    }
    //隐藏当前View
    this.visibility = View.INVISIBLE
    //如果已设置了文字自适应大小，等文字实际渲染到TextView后生效
    this.text = balance
    // The view stays invisible until one of the two posted checks decides its final layout.
    post {
        this.revealAfterEllipsisCheck(config, balance)
    }
}

/**
 * 检测文本是否会展开在屏幕外
 * @param balance 余额
 */
fun TextView.revealAfterEllipsisCheck(config: TextViewAutoSizeConfig, balance: CharSequence) {
    runCatching {
        //存在省略文本
        val tvEllipsisCount = layout!!.getEllipsisCount(this.lineCount - 1)
        // If the text overflows and auto-size is off, uniform auto-size is turned on and the view
        // stays hidden; otherwise it is shown now.
        if (tvEllipsisCount > 0) {
            if (TextViewCompat.getAutoSizeTextType(this) == TextView.AUTO_SIZE_TEXT_TYPE_NONE) {
                this.setLines(1)
                this.setMaxLines(1)

                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, config.minAutoSize, config.maxAutoSize, config.autoSizeStepGranularity, TypedValue.COMPLEX_UNIT_SP)
            }
        } else {
            this.visibility = View.VISIBLE
        }
        // Setting the text again forces a new layout, so the next posted check sees the auto-sized
        // result.
        this.text = balance
    }.onFailure {
        // A failure makes the view visible, so it is not left invisible.
        this.visibility = View.VISIBLE
        val logInfo = "post 1 exception: ${it.message}"
    }
    // The second check is posted whether or not the first one succeeded.
    post {
        this.revealAfterAutoSize(config)
    }
}

/**
 * 自适应后检测文本是否仍会展开在屏幕外
 */
fun TextView.revealAfterAutoSize(config: TextViewAutoSizeConfig) {
    runCatching {
        //存在省略文本
        val tvEllipsisCount = layout!!.getEllipsisCount(this.lineCount - 1)
        if (tvEllipsisCount > 0) {
            // If the text is still ellipsized under uniform auto-size, it drops to two lines at
            // the minimum size; every branch and every failure ends visible.
            if (TextViewCompat.getAutoSizeTextType(this) == TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                this.setLines(2)
                this.setMaxLines(2)
                if (config.minAutoSize > 0) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.minAutoSize.toFloat())
                }
            }
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.VISIBLE
        }
    }.onFailure {
        this.visibility = View.VISIBLE
        val logInfo = "post 2 exception: ${it.message}"
    }
}

/*
 * Holds the registration password rules: an allowed character set, length bounds, and a regex that
 * needs at least one digit and one letter. getPasswordKeyListener turns the character set into a
 * text key listener.
 */
package com.syvonix.onboarding.pages.password

import android.app.Application
import android.text.method.DigitsKeyListener
import com.syvonix.base.basemvvm.BaseViewModel

/**
 * 注册密码管理类
 */
class PasswordViewModel(application: Application) : BaseViewModel(application) {
    // 键盘允许的字符集
    val keyboardChars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$%^&()_+-=[]{}\\|;:'\",./<>?"
    // 密码长度限制
    val minLength = 8
    // 密码长度限制
    val maxLength = 32
    // 密码校验正则
    val checkRegex = Regex("^(?=.*[0-9])(?=.*[a-zA-Z])(.{2,})$")

    fun isPasswordValid(pwd: String): Boolean {
        // Only the regex is applied: "a1" passes and "abcdefgh" fails, and minLength and maxLength
        // are not checked here.
        return checkRegex.matches(pwd)
    }

    // 只允许输入 keyboardChars 中的字符
    fun getPasswordKeyListener(): DigitsKeyListener {
        return object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return keyboardChars.toCharArray()
            }

            // InputType.TYPE_CLASS_TEXT
            override fun getInputType(): Int {
                return 1
            }
        }
    }
}

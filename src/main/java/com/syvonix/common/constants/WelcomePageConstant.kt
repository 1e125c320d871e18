/*
 * Keeps an in-memory flag for whether the welcome page was shown, with static accessors for Java
 * callers.
 */
package com.syvonix.common.constants

class WelcomePageConstant {

  companion object {
    private var isWelcomePageShown: Boolean = false

    @JvmStatic
    fun isWelcomePageShown(): Boolean {
      return isWelcomePageShown
    }

    @JvmStatic
    fun setWelcomePageShown(isShown: Boolean) {
      this.isWelcomePageShown = isShown
    }
  }
}

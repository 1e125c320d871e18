/*
 * Sends debug, warning and error log calls to a proxy chosen at runtime, falling back to a silent
 * proxy until one is set or after it is cleared with null. Each log function looks up the active
 * proxy on every call, so a proxy swap affects the next call at once.
 */
package com.iap.android.container.resource.log

object Logger {

  private val noOpProxy: LoggerProxy = object : LoggerProxy {
    override fun d(tag: String?, msg: String?) = Unit
    override fun w(tag: String?, msg: String?) = Unit
    override fun w(tag: String?, msg: String?, tr: Throwable?) = Unit
    override fun e(tag: String?, msg: String?) = Unit
    override fun e(tag: String?, msg: String?, tr: Throwable?) = Unit
  }

  private var loggerProxy: LoggerProxy? = null

  fun setLoggerProxy(loggerProxy: LoggerProxy?) {
    this.loggerProxy = loggerProxy
  }

  /**
   * Callers always get a usable proxy, so no null check is needed.
   */
  fun getActiveProxy(): LoggerProxy {
    return loggerProxy ?: noOpProxy
  }

  fun d(tag: String?, msg: String?) = getActiveProxy().d(tag, msg)
  fun w(tag: String?, msg: String?) = getActiveProxy().w(tag, msg)
  fun w(tag: String?, msg: String?, tr: Throwable?) = getActiveProxy().w(tag, msg, tr)
  fun e(tag: String?, msg: String?) = getActiveProxy().e(tag, msg)
  fun e(tag: String?, msg: String?, tr: Throwable?) = getActiveProxy().e(tag, msg, tr)

  interface LoggerProxy {
    fun d(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?, tr: Throwable?)
    fun e(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?, tr: Throwable?)
  }
}

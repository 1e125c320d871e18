/*
 * Process-wide uncaught-exception handler that passes the throwable to InitLogTask.logCrash and
 * then to the previous default handler.
 */
package com.syvonix.wallet.launcher.task;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  public static CrashHandler instance = new CrashHandler();

  public Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * Runs during class initialisation, before InitLogTask installs this handler, so it captures the
   * previous handler rather than itself.
   */
  private CrashHandler() {
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  public static CrashHandler getInstance() {
    return instance;
  }

  public final void logException(Throwable throwable) {
    if (throwable == null) {
      return;
    }
    InitLogTask.logCrash(throwable);
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    logException(e);
    defaultHandler.uncaughtException(t, e);
  }
}

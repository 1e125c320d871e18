/*
 * Sets up XLog with a console printer and a per-date file printer in the app cache, then installs
 * CrashHandler as the default uncaught-exception handler. initLog also keeps the Application in a
 * static field.
 */
package com.syvonix.wallet.launcher.task;

import android.app.Application;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

public class InitLogTask {
  public static Application application;

  public static void logCrash(Throwable throwable) {
  }

  public static void initLog(Application application) {
      InitLogTask.application = application;
      LogConfiguration config =
              new LogConfiguration.Builder()
                      .logLevel(Integer.MAX_VALUE)
                      .tag("Demo Wallet")
                      .enableThreadInfo()
                      .enableStackTrace(2)
                      .enableBorder()
                      .build();

      AndroidPrinter androidPrinter = new AndroidPrinter(true);

      // Log files go to a demoLog folder in the cache directory, one file per date and never
      // backed up. The cleanup age is 7*24*60*60*1000 = 604,800,000 ms, and the 1000L keeps the
      // product a long.
      String logFolder = application.getApplicationContext().getCacheDir().getAbsolutePath() + "/demoLog/";
      // 日志文件保留7天
      XLog.init(config, androidPrinter, new FilePrinter.Builder(logFolder)
              .fileNameGenerator(new DateFileNameGenerator())
              .backupStrategy(new NeverBackupStrategy())
              .cleanStrategy(new FileLastModifiedCleanStrategy(7 * 24 * 60 * 60 * 1000L))
              .build());
      // Installed last, so a crash during logger setup still reaches the handler that was there
      // before.
      Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
  }

}

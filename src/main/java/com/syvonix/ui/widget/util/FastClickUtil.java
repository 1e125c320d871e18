/*
 * Debounces with one static timestamp shared by every caller, updated even when a call is
 * rejected.
 */
package com.syvonix.ui.widget.util;

public class FastClickUtil {
  public static long lastClickTime;

  public static boolean isFastClick(long latency) {
    long time = System.currentTimeMillis();
    boolean res = time - lastClickTime < latency;
    lastClickTime = time;
    return res;
  }
}

/*
 * Carries the message gravity CustomToast applies once passed to setOptions.
 */
package com.syvonix.ui.widget.toast;

public class CustomToastOptions {
  public int gravity;

  public CustomToastOptions(int gravity) {
    this.gravity = gravity;
  }
}

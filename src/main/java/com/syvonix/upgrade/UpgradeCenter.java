/*
 * Lazily creates one shared instance with double-checked locking. The detector starts as
 * EmptyDetectUpgrade and can be replaced through the public field.
 */
package com.syvonix.upgrade;

import android.content.Context;

import com.syvonix.upgrade.detect.EmptyDetectUpgrade;
import com.syvonix.upgrade.detect.IDetectUpgrade;
import com.syvonix.upgrade.dialog.IDialogView;

/**
 * 升级中心单例，持有升级检测器并负责显示升级弹窗
 */

public class UpgradeCenter {
  /**
   * volatile lets the unlocked read in getInstance see a fully built instance.
   */
  public static volatile UpgradeCenter instance;
  public IDetectUpgrade detectUpgrade;

  private UpgradeCenter() {
    detectUpgrade = new EmptyDetectUpgrade();
  }

  public static UpgradeCenter getInstance() {
    if (instance == null) {
      synchronized (UpgradeCenter.class) {
        if (instance == null) {
          instance = new UpgradeCenter();
        }
      }
    }
    return instance;
  }

  public void showDialog(Context context, IDialogView dialog) {
    // A null dialog view is ignored.
    if (dialog != null) {
      dialog.createDialog(context).show();
    }
  }
}

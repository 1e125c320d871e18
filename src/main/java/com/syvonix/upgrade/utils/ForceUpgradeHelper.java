/*
 * Shows the force-upgrade dialog by passing the caller's context and dialog view straight to the
 * shared UpgradeCenter instance, adding no logic of its own.
 */
package com.syvonix.upgrade.utils;

import android.content.Context;

import com.syvonix.upgrade.UpgradeCenter;
import com.syvonix.upgrade.dialog.IDialogView;

/**
 * 强制升级辅助类
 */
public class ForceUpgradeHelper {

    /**
     * 显示强制升级
     *
     * @param context    上下文
     * @param dialogView 弹窗试图
     */
    public static void showForceUpgrade(Context context, IDialogView dialogView) {
        UpgradeCenter.getInstance().showDialog(context, dialogView);
    }

}

package com.syvonix.upgrade.dialog;

import android.content.Context;

import com.syvonix.ui.widget.dialog.AdwDialog;

/**
 * 发现新版本的弹窗
 */
public interface IDialogView {

    /**
     * 创建弹窗
     *
     * @param context 上下文
     * @return {@link AdwDialog}
     */
    AdwDialog createDialog(Context context);

}

/*
 * Provider contract whose single method takes an Activity and a title string and returns nothing.
 */
package com.syvonix.lib.bizapi.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 异常弹窗通用接口
 */
public interface ICommonException extends IProvider {
    void show(Activity context, String title);
}

/*
 * Provider contract whose single method, hiddenPromossionRedDot, acts on the FragmentActivity it
 * is given and returns nothing.
 */
package com.syvonix.lib.bizapi.service;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * IHideRedDotService
 * 隐藏红点
 */
public interface IHideRedDotService extends IProvider {

    void hiddenPromossionRedDot(FragmentActivity context);

}

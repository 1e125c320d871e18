/*
 * Provider contract with a single logout call that takes no arguments.
 */
package com.syvonix.lib.bizapi.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 退出操作
 */
public interface ILogoutHelper extends IProvider {

    void logout();

}

/*
 * Provider contract with two calls for preloading guide and login images.
 */
package com.syvonix.lib.bizapi.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 图片预加载
 */
public interface IPreLoad extends IProvider {

    void preLoadGuidePic();

    void preLoginPic();
}

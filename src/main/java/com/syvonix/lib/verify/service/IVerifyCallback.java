/*
 * Receives a verification outcome, and extends ARouter's IProvider so that ARouter can provide
 * implementations.
 */
package com.syvonix.lib.verify.service;

import com.syvonix.lib.verify.constant.VerifyCallbackBean;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 验证回调
 */
public interface IVerifyCallback extends IProvider {
    void onVerifyResult(VerifyCallbackBean result);
}

package com.syvonix.lib.bizapi.service;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * flutter service
 */
public interface IFlutterService extends IProvider {

    /**
     * 启动flutter
     *
     * @param route
     * @param data
     */
    void openFlutterPage(@NonNull String route, @Nullable Map<String, Object> data);

    /**
     * 跳转FlutterActivity要检查返回值
     * 调用方可能需要重写 onActivityResult 方法
     *
     * @param route
     * @param data
     */
    void openFlutterPageResult(@NonNull Activity activity, @NonNull String route, @Nullable Map<String, Object> data);
}

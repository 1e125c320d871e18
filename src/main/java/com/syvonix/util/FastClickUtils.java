/*
 * Reports whether a click comes within the given interval of the previous call, using one shared
 * timestamp that every call updates, whether the click counts as fast or not.
 */
package com.syvonix.util;

public class FastClickUtils {

    /**
     * 存放最近一次点击的毫秒值
     */
    public static long lastClickTime;

    /**
     * 参数是快速点击的判断标准，如果小于2次点击间隔，即判定为快速点击
     *
     * @param intervalInMillis 间隔(毫秒)
     * @return 是否为快速点击
     */
    public static boolean isFastClick(long intervalInMillis) {
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < intervalInMillis;
        lastClickTime = time;
        return isFast;
    }
}

package com.alipay.android.deviceinfo;

/**
 Empty class.
 */
public final class MarkerD {
}

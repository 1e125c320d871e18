/*
 * Generic listener type parameterized by item type T; it declares no methods.
 */
package com.syvonix.ui.widget.banner.listener;

public interface OnBannerListener<T> {
}

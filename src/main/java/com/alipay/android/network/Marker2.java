/*
 * Declares no members; ExecutorManager takes one as a constructor argument and ignores it.
 */
package com.alipay.android.network;

class Marker2 {
}

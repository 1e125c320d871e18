/*
 * Package-private class with no fields, methods or behavior.
 */
package com.alipay.android.deviceinfo;

class EmptyHolder {

}

// Stand-in for the IAP wallet foundation code SDK: options of a code image.
package com.alipay.iap.android.wallet.foundation.code;

public class CodeImageOption {
}

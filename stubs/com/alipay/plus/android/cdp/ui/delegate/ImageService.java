// Stand-in for the Alipay+ CDP SDK's image loading delegate (com.alipay.plus.android.cdp.ui.delegate.ImageService).
package com.alipay.plus.android.cdp.ui.delegate;

import android.content.Context;
import android.widget.ImageView;

public interface ImageService {

    void loadImage(Context context, String url, ImageView imageView, CallBack callBack);

    interface CallBack {
        void onSuccess(String url);

        void onFail(String url);
    }
}

// Stand-in for the Griver container SDK: told how a share ended.
package com.alibaba.griver.api.ui.share;

public interface ShareResultListener {
    void onShareResult(boolean success);
}

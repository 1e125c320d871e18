// Stand-in for the Griver container SDK's ItemDispositionCallBack (not served): told to go on with a menu item's
// disposition.
package com.alibaba.griver.core.customui.listener;

public interface ItemDispositionCallBack {
    void continueDisposition();
}

// Stand-in for uTakePhoto's result callback (com.sl.utakephoto, not on Maven Central).
package com.sl.utakephoto.manager;

import android.net.Uri;

import com.sl.utakephoto.exception.TakeException;

import java.util.List;

public interface ITakePhotoResult {
    void takeSuccess(List<Uri> uriList);

    void takeFailure(TakeException ex);

    void takeCancel();
}

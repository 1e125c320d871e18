// Stand-in for the Ariver kernel (mini program container): the view that renders a page.
package com.alibaba.ariver.app.api;

import android.graphics.Bitmap;

public interface Render {
    /** A picture of the page as shown. */
    Bitmap getCapture(int mode);
}

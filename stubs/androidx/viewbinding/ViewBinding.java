// Stand-in for androidx.databinding:viewbinding (the ViewBinding interface), which Maven Central does not serve.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

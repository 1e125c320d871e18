// Stands in for androidx.databinding:viewbinding (the ViewBinding interface that generated bindings implement),
// which the registry here does not serve.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

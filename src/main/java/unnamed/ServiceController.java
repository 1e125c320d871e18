package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

/** A check as SecurityMonitor runs it: enabled checks start first, the others by whether they report running. */
public interface ServiceController {
    void start(@NonNull Context context);

    boolean isEnabled();

    boolean isRunning();
}

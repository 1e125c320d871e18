package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zallador.talsec_security.security.FullNatives;

/* Calls a native method on the main thread after a delay */
public class DelayedNativeCaller {

    public void scheduleNativeCheck(int i) {
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> FullNatives.a.x(i), 8000L);
    }
}

/*
 * Lets EventBus tell whether it is on the Android main thread and deliver main-thread events
 * through a Handler bound to the main looper.
 */
package eventbus.android;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {

    // true when called on the main looper's thread
    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    // poster that delivers on the main looper
    @Override
    public Poster createPoster(EventBus eventBus) {
        // 10 is HandlerPoster's limit, in milliseconds, for one delivery pass before it re-posts
        // itself and yields the main thread.
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

}

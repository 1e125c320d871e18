package eventbus.android;

import android.os.Looper;

import v8.c_2;
import v8.f_2;
import v8.h_2;
import v8.l_2;

public class AndroidMainThreadSupport implements h_2 {

    // true when called on the main looper's thread
    @Override
    public boolean a() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    // poster that delivers on the main looper
    @Override
    public l_2 b(c_2 eventBus) {
        return new f_2(eventBus, Looper.getMainLooper(), 10);
    }

}

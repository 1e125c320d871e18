package eventbus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidMainThreadSupportTest {
    private final List<String> received = new ArrayList<>();
    private Thread receivedOn;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        received.add(event);
        receivedOn = Thread.currentThread();
    }

    @Test
    public void mainThreadCheckAndPosterDeliverOnTheMainLooper() throws Exception {
        AndroidMainThreadSupport support = new AndroidMainThreadSupport();
        assertTrue(support.isMainThread());
        AtomicBoolean offMain = new AtomicBoolean(true);
        Thread t = new Thread(() -> offMain.set(support.isMainThread()));
        t.start();
        t.join();
        assertFalse(offMain.get());

        EventBus bus = EventBus.builder().build();
        bus.register(this);
        Thread poster = new Thread(() -> bus.post("hello"));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), received);
        assertEquals(Looper.getMainLooper().getThread(), receivedOn);
        assertTrue(AndroidSupport.isMainLooperAvailable());
    }
}

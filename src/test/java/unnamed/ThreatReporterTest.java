package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreatReporterTest {

    @Test
    public void reportsQueuedWhileTheSchedulerDrainsAreAllProcessed() throws Exception {
        SecurityInfo info = (SecurityInfo) Proxy.newProxyInstance(SecurityInfo.class.getClassLoader(),
                new Class<?>[]{SecurityInfo.class}, (proxy, method, args) -> null);
        ThreatReporter.ReportQueue queue = new ThreatReporter.ReportQueue(info, null, s -> s);
        AtomicInteger processed = new AtomicInteger();
        // each report counts when the queue's drain processes it (and is dropped there, as an unbuildable one is)
        DeviceInfoBuilder report = new DeviceInfoBuilder(null, false) {
            @Override
            public JSONObject toJson() throws JSONException {
                processed.incrementAndGet();
                throw new JSONException("counted");
            }
        };

        // the checks queue reports on their thread from before the first drain (1 s) until after it
        int queued = 0;
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < 100; i++, queued++) {
                queue.enqueue(report);
            }
            Thread.sleep(1);
        }

        long deadline = System.currentTimeMillis() + 15000; // the drains at 6 s and 11 s take what is left
        while (processed.get() < queued && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(queued, processed.get());
    }
}

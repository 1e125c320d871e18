package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceMonitorTest {

    private static Set<Thread> poolThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("pool-")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void listenersAddedAndRemovedLeaveNoPollThreadsBehind() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SecurityInfo info = (SecurityInfo) Proxy.newProxyInstance(SecurityInfo.class.getClassLoader(),
                new Class<?>[]{SecurityInfo.class}, (proxy, method, args) -> null);
        RequestContext session = (RequestContext) Proxy.newProxyInstance(RequestContext.class.getClassLoader(),
                new Class<?>[]{RequestContext.class}, (proxy, method, args) -> null);
        SecurityInfo.NetworkInfo allowlist = new SecurityInfo.NetworkInfo() {
            public Long getTimestamp() { return null; }
            public String[] getAddresses() { return new String[0]; }
        };
        AccessibilityServiceMonitor monitor = new AccessibilityServiceMonitor(
                (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE),
                new ThreatReporter(session, new ContentWrapper(new DeviceInfo3(app)), null, info, s -> s),
                allowlist);
        Set<Thread> before = poolThreads();

        // a protected view attached and detached three times (its only listener each time)
        UpdateListener view = isClean -> { };
        for (int i = 0; i < 3; i++) {
            monitor.addListener(view);
            monitor.removeListener(view);
        }

        Set<Thread> left = poolThreads();
        long deadline = System.currentTimeMillis() + 5000;
        while (!before.containsAll(left) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            left = poolThreads();
        }
        left.removeAll(before);
        assertEquals(0, left.size());
    }
}

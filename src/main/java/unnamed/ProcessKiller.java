package unnamed;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The start watchdog: Talsec.init schedules the app's end, and SecurityMonitor.start cancels it once the first checks
 * have run; a start that never gets there ends the process. Once a start got there, a later init schedules nothing.
 */
public final class ProcessKiller {
    public static final long DELAY_SECONDS = 60;
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private static ScheduledFuture<?> pending;
    private static boolean started;

    public static synchronized void scheduleKill() {
        if (started || pending != null) return;
        pending = executor.schedule(() -> Process.killProcess(Process.myPid()), DELAY_SECONDS, TimeUnit.SECONDS);
    }

    public static synchronized void cancelScheduledKill() {
        started = true;
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}

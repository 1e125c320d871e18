/*
 * Runs a callback once after a delay on a dedicated thread, unless stop interrupts it first. Each
 * instance owns one thread, which start launches and stop interrupts.
 */
package tech.tornefen.tds.sdk.transaction;

import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;

public class TimeoutTimer {

    /**
     * Incremented on each construction so that thread names differ, for example trn-timeout-abc-0
     * and then trn-timeout-abc-1.
     */
    public static int count;

    private final Thread thread;
    private boolean isStarted;

    public TimeoutTimer(String sdkTransactionId, int timeoutMs, Runnable onTimeout) {
        this.thread = new Thread(() -> {
            try {
                Logger.log(LogLevel.INFO, "Timer started. sdkTransactionID: " + sdkTransactionId);
                // An interrupt from stop during this sleep lands in the catch below, so onTimeout
                // is skipped.
                Thread.sleep(timeoutMs);
                if (onTimeout != null) {
                    Logger.log(LogLevel.INFO, "Timer timed out. sdkTransactionID: " + sdkTransactionId);
                    onTimeout.run();
                }
            } catch (InterruptedException ignored) {
                Logger.log(LogLevel.INFO, "Timer interrupted. sdkTransactionID: " + sdkTransactionId);
            }
        }, "trn-timeout-" + sdkTransactionId + "-" + (count++));
    }

    /**
     * While the timer is started, further calls return early, so Thread.start is not called twice.
     */
    public synchronized void start() {
        if (isStarted) {
            return;
        }
        thread.start();
        isStarted = true;
    }

    public synchronized void stop() {
        thread.interrupt();
        isStarted = false;
    }

}

/*
 * Runs submitted tasks on one process-wide pool of five threads; executeAsync returns without
 * waiting.
 */
package tech.tornefen.tds.sdk.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AsyncTaskRunner {
    private static final Executor executor = Executors.newFixedThreadPool(5);

    public static void executeAsync(Runnable task) {
        executor.execute(task);
    }
}

// Stand-in for the Alipay+ AC common SDK: runs a task on a background thread.
package com.iap.ac.android.common.task.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IAPAsyncTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void asyncTask(Runnable task) {
        EXECUTOR.execute(task);
    }
}

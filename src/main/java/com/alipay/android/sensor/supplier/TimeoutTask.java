/*
 * Runs a delegate Work on a thread pool and waits for its result, by default for at most 500 ms.
 * doWork wraps this object as a Callable in a FutureTask and submits it, and the pool thread then
 * runs call, which invokes the delegate. When either the delegate or the executor is null, doWork
 * returns null and runs nothing. The default pool names its threads through NamedThreadFactory,
 * which reads taskName with getTaskName.
 */
package com.alipay.android.sensor.supplier;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeoutTask implements Work, Callable {
    private static final String TAG = decodeString("", 65);
    private final ThreadPoolExecutor executor;
    private Work delegate;
    private boolean useTimeout = true;
    /**
     * This wait applies only while useTimeout is true; this class has no setter for either field.
     */
    private long timeoutMillis = 500;
    private String taskName = decodeString("", 93);

    public TimeoutTask() {
        this(null);
    }

    public TimeoutTask(Work delegate) {
        this(delegate, null);
    }

    public TimeoutTask(Work delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        if (executor == null) {
            // The default pool has one core thread, no practical maximum, keeps idle extra threads
            // for 10 seconds, and queues one task. Once the core thread is busy and the queue is
            // full, each new submission starts another thread.
            executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1), new NamedThreadFactory(this));
        }
        this.executor = executor;
    }

    public static String getTaskName(TimeoutTask task) {
        return task.taskName;
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    private static String decodeString(String s, int j) {
        int i;
        int len;
        byte bytes2[];
        String s1;
        try {
            len = s.length() / 2;
            char ac[] = s.toCharArray();
            bytes2 = new byte[len];
            for (i = 0; i < len; i++) {
                bytes2[i] = (byte) (("".indexOf(ac[i * 2]) << 4) | "".indexOf(ac[i * 2 + 1]));
            }

            byte byte1 = (byte) 0x26;
            byte1 = (byte) (byte) (j ^ byte1);
            bytes2[0] = (byte) (bytes2[0] ^ 0x26);
            for (i = 1; i < len; i++) {
                bytes2[i] = (byte) (bytes2[i] ^ byte1 ^ bytes2[i - 1]);
            }

            s1 = new String(bytes2, "");
            return s1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public Object call() throws Exception {
        try {
            return delegate.doWork();
        } catch (Throwable e) {
            // Wrapping lets any Throwable from the delegate pass through Callable's Exception
            // signature. FutureTask.get then reports it inside an ExecutionException.
            throw new Exception(e);
        }
    }

    /**
     * Returns this instance so a configured task can be used directly as a Work.
     */
    public Work setDelegate(Work delegate) {
        this.delegate = delegate;
        return this;
    }

    @Override
    public Object doWork() throws Throwable {
        Object out = null;
        if (delegate != null && executor != null) {
            final FutureTask futureTask = new FutureTask(this);
            executor.execute(futureTask);
            if (useTimeout) {
                // If the wait expires, get throws TimeoutException. The task is not cancelled
                // here, so the delegate may keep running on its pool thread.
                out = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } else {
                out = futureTask.get();
            }
        }
        return out;
    }

    public void setTaskName(String name) {
        this.taskName = name;
    }

    public void shutdown() {
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }
}

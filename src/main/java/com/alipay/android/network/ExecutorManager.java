/*
 * Provides a singleton that owns three thread pools and one background looper thread, with static
 * entry points that route a Runnable to one of them. The singleton is built through the nested
 * Holder class, so the pools are created the first time a static method calls getInstance. Each
 * pool gets its threads from NamedThreadFactory. The looper thread is started only when the first
 * task is posted to it.
 */
package com.alipay.android.network;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorManager {

    private static final String defaultTag = decodeString("", 108);
    private final HandlerThread handlerThread;
    private final ThreadPoolExecutor cpuExecutor;
    private final ThreadPoolExecutor ioExecutor;
    private final ThreadPoolExecutor cachedExecutor;

    private ExecutorManager() {
        // Core size is the processor count; with an unbounded LinkedBlockingQueue, extra tasks
        // wait in the queue once cpuNums threads are busy rather than growing the pool toward
        // cpuNums + 3.
        int cpuNums = Runtime.getRuntime().availableProcessors();
        cpuExecutor = new ThreadPoolExecutor(cpuNums, cpuNums + 3,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory());
        // Keeps 2 core threads and queues up to 4 tasks; a full queue grows the pool to 4 threads,
        // and once those are busy too the oldest waiting task is dropped. Example: with 4 threads
        // running and 4 tasks queued, a ninth submission evicts the earliest queued task.
        ioExecutor = new ThreadPoolExecutor(2, 4,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(4),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // A SynchronousQueue holds nothing, so each submission goes straight to an idle thread or
        // starts a new one with no upper limit; threads above the single core thread exit after 5
        // seconds idle.
        cachedExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 5000L, TimeUnit.MILLISECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory());
        // Created but not started here; postToHandler starts it on first use.
        handlerThread = new HandlerThread(decodeString("", 50));
    }

    /**
     * The argument is ignored and the private constructor does all setup; Holder calls this one
     * with null.
     */
    public ExecutorManager(Marker2 marker) {
        this();
    }

    public static ExecutorManager getInstance() {
        return Holder.INSTANCE;
    }

    // Decodes a hex-encoded string obfuscated with a rolling XOR.
    private static String decodeString(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The first byte is XORed with a fixed constant and each later byte with the previous
            // decoded byte and a mask from seed, so every output byte depends on all earlier ones;
            // any exception is printed and swallowed rather than thrown.
            byte mask = (byte) (seed ^ 0x7c);
            byte current = (byte) (bytes[0] ^ 0x3d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void execute(Runnable r) {
        getInstance().cpuExecutor.execute(r);
    }

    public static void executeCached(Runnable r) {
        getInstance().cachedExecutor.execute(r);
    }

    /**
     * Returns without running the task if the thread is null, otherwise starts it on the first
     * call and builds a new Handler on its Looper for each post.
     */
    public static void postToHandler(Runnable r) {
        if (getInstance().handlerThread == null) {
            return;
        }
        if (!getInstance().handlerThread.isAlive()) {
            getInstance().handlerThread.start();
        }
        // getLooper waits until the started thread has prepared its Looper, so the post cannot run
        // ahead of the thread's startup.
        Handler hand = new Handler(getInstance().handlerThread.getLooper());
        hand.post(r);
    }

    /**
     * Gives every thread it creates the same name from its own decoder; the threads inherit daemon
     * status and priority from the thread that creates them.
     */
    public static class NamedThreadFactory implements ThreadFactory {

        // Decodes a hex-encoded string obfuscated with a rolling XOR.
        private static String decodeString(String encoded, int seed) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                // Same byte chaining as the outer decoder but with different fixed constants, so
                // the two decoders give different results for the same input.
                byte mask = (byte) (seed ^ 0x48);
                byte current = (byte) (bytes[0] ^ 0x38);
                bytes[0] = current;
                for (int index = 1; index < length; index++) {
                    current = (byte) (current ^ bytes[index] ^ mask);
                    bytes[index] = current;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName(decodeString("", 82));
            return t;
        }
    }

    /**
     * The JVM initializes Holder once, on first access to INSTANCE, even when several threads call
     * getInstance at the same time.
     */
    public static class Holder {
        static final ExecutorManager INSTANCE = new ExecutorManager(null);
    }
}
